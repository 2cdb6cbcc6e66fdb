/*
 * Reports the result of an asynchronous Facebook logout request to a Handler as an empty message.
 * A completed request sends LOGOUT_DONE and a Facebook error sends LOGOUT_FACEBOOK_ERROR. The
 * three I/O and URL exception callbacks send nothing, so in those cases the Handler never hears
 * back.
 */
package com.calvarex.facebook.callbacks;

import android.os.Handler;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;
import com.calvarex.facebook.EventMessages;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class LogoutRequestListener implements AsyncFacebookRunner.RequestListener {


	private Handler mHandler;
	
	public LogoutRequestListener(Handler handler)
	{
		mHandler = handler;
	}
    
	@Override
	public void onFacebookError(FacebookError e) {
		Log.d(LogoutRequestListener.class.getName(),  "LogoutRequestListener.onFacebookError()");
    	dispatchMessage(EventMessages.LOGOUT_FACEBOOK_ERROR);
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e) {
		// nothing to do here
	}

	@Override
	public void onIOException(IOException e) {
		// nothing to do here
	}

	@Override
	public void onMalformedURLException(MalformedURLException e) {
		// nothing to do here
	}

	/**
	 * The response text is ignored, so any completed request counts as a logout.
	 */
	@Override
	public void onComplete(String response) {
		Log.d(LogoutRequestListener.class.getName(),  "LogoutRequestListener.onComplete()");
    	dispatchMessage(EventMessages.LOGOUT_DONE);
	}
	
	private void dispatchMessage(int msg)
	{
		if( mHandler != null )
			mHandler.sendEmptyMessage(msg);
	}

}
