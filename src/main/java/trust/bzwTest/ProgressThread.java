package trust.bzwTest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belmeza.utils.Utils;

/**
 * Reports progress to mHandler every mSleepInterval ms until setState(STATE_DONE) is called.
 */
public class ProgressThread extends Thread {

    // Class constants defining state of the thread
    final static int STATE_DONE = 0;
    final static int STATE_RUNNING = 1;
    
    //Handler of the main (UI) thread
    Handler mHandler;
    //State of this thread
    int mState;
    int total;
    Context mContext;
    // Interval between progress updates
    long mSleepInterval;
    
    // Constructor
    ProgressThread(Handler h, Context ctx) {
    	 // Save the handler
        mHandler = h;
        // Set the sleep interval
        mSleepInterval = 100;
        mContext = ctx;
    }
    // Override the run() method that will be invoked automatically 
    public void run() {
    	 mState = STATE_RUNNING;   
		   //Set current time to zero 
			total = 0;
			// Starts a worker thread that does nothing
			new Thread(new Runnable() {
				@Override
				public void run() {
				}
			}).start();
	        while (mState == STATE_RUNNING) {
	      //     The thread must sleep for the mSleepInvertal
	            try {
	                // An interrupt is only logged and the loop goes on, so only a state change
	                // ends the thread.
	                Thread.sleep(mSleepInterval);
	            } catch (InterruptedException e) {
	                //Log the exception
	                Log.e("ERROR", "Thread Interrupted");
	            }
	         // Create  a new Message 
	            Message msg = mHandler.obtainMessage();
	            
	            // Create a new Bundle
	            Bundle b = new Bundle();   
	           // Save the current progress
	            b.putInt("total", total);
	            // Attach the Bundle to the message
	            msg.setData(b);
	            // Send the message to the  progress bar
	            mHandler.sendMessage(msg);
	            
	            // Increment the progress
		if(Utils.isMessagesInit())
			total=100;
		else
	            total++;
	        }
    }
    // Method to change the current state of the thread
    public void setState(int state) {
        mState = state;
    }
    // Method to change the update interval
    public void setUpdateInterval(long sleepInterval) {
        // The new interval takes effect from the next sleep.
        mSleepInterval = sleepInterval;
    }
    
 
}
