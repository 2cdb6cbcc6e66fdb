package trust.bzwTest;

import android.os.Bundle;

/**
 * Activity that displays the chart layout and adds nothing beyond its base.
 */
public class MyScoresActivity extends DefaultActivity{

    

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chart_layout);
	}
	
}
