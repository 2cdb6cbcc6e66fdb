/*
 * Splash screen that shows the logo and registers the push library. After about three seconds it
 * opens the main menu and closes itself. The timer stops in onPause and restarts in onResume, and
 * the counter is not reset between the two.
 */
package trust.bzwTest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.airpush.android.Airpush;

/**
 * This activity shows the logo image.
 */
public class Logo extends Activity {
    /*
     * Event for the delayed splash
     */
    private Handler mHandler = new Handler();
    
   
    private int mCounter;
    
    /**
     * Each run lowers the counter; once it drops below zero (the fourth run), it opens the menu.
     * Until then it reschedules itself one second after this run began, so the ticks don't drift.
     */
    private Runnable mTimerTask = new Runnable() {
        public void run() {
            long start = SystemClock.uptimeMillis();
            
            --mCounter;
            
            if (mCounter < 0) {
                startActivity(new Intent(Logo.this, Main.class));
                
                
                finish();
            } else {
                long next = start + DateUtils.SECOND_IN_MILLIS;
                
                mHandler.postAtTime(this, next);
            }
        }
    };
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        setContentView(R.layout.logo);
        
        new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "airpush");

        
        // Set only here, so a pause and resume continues the countdown instead of restarting it.
        mCounter = 3;
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Clears any pending run before posting, so resuming never leaves two timers running.
        mHandler.removeCallbacks(mTimerTask);
        mHandler.postDelayed(mTimerTask, 100);
        
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mTimerTask);
    }
}
