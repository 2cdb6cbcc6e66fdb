/*
 * Main menu that starts the new game, settings, store search or scores screen from its buttons.
 * The background is read from settings in onCreate and again in onResume.
 */
package trust.bzwTest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Main extends DefaultActivity implements View.OnClickListener{

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main_activity);
        
        RelativeLayout rl=(RelativeLayout)findViewById(R.id.containerId);
        rl.setBackgroundColor(SettingsService.getInstance(getApplicationContext()).getBgkColor());
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Button btnNewGame= (Button) this.findViewById(R.id.btnNewGame);
        btnNewGame.setOnClickListener(this);

        Button btnSettings = (Button) this.findViewById(R.id.btnSettings);
        btnSettings.setOnClickListener(this);

		 Button btnMoreGames = (Button) this.findViewById(R.id.btnMoreGames);
		  btnMoreGames.setOnClickListener(this);
		
		 Button btnProgress = (Button) this.findViewById(R.id.btnProgress);
		  btnProgress.setOnClickListener(this);

    }


    public void onClick(View v) {
    	Intent i=null;
    	// Each button maps to one intent; the store button opens a market search view.
    	switch(v.getId()){
			case R.id.btnSettings:
				i= new Intent(this,SettingsActivity.class);
				break;
			case R.id.btnMoreGames:
				i = new Intent(Intent.ACTION_VIEW,  
				Uri.parse("market://search?q=pub:ExamplePublisher"));
				break;
			case R.id.btnNewGame:
				i= new Intent(this, FrameActivity.class);
				break;
			case R.id.btnProgress:
				i= new Intent(this, MyScoresActivity.class);
				break;
    	}

    	// Without an app that handles the intent, the exception is caught and the click does
    	// nothing.
    	try {
    		startActivity(i);
    	} catch (ActivityNotFoundException e) {}
	 }


	 protected void onResume() {
        super.onResume();
        
        RelativeLayout rl=(RelativeLayout)findViewById(R.id.containerId);
        // Applies the background again so a color chosen in settings shows on return.
        rl.setBackgroundColor(SettingsService.getInstance(getApplicationContext()).getBgkColor());
 	}
}
