/*
 * Base activity for the game screens that sets a flag the first time its window gains focus.
 */
package trust.bzwTest;

import android.app.Activity;

public class DefaultActivity  extends Activity {
	
	private boolean adInit=false;
	
	 public void onWindowFocusChanged(boolean hasFocus){
		    super.onWindowFocusChanged(hasFocus);
		    if((hasFocus)&&(!adInit)){
		      adInit=true;
		    }
		  }
}
