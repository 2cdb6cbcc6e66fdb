/*
 * Turns each outcome of a Facebook login dialog into an empty Handler message carrying one of the
 * login codes from EventMessages, so the code that owns the Handler can react on that Handler's
 * thread. Each callback logs its own name and then sends exactly one code.
 */
package com.calvarex.facebook.callbacks;

import android.os.Bundle;
import android.os.Handler;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.calvarex.facebook.EventMessages;

public class LoginDialogListener   implements Facebook.DialogListener {

	private Handler mHandler;
	
	public LoginDialogListener(Handler handler)
	{
		mHandler = handler;
	}
    
	@Override
    public void onComplete(Bundle values) {
    	android.util.Log.d(LoginDialogListener.class.getSimpleName(),  "LoginDialogListener.onComplete()");
    	dispatchMessage(EventMessages.LOGIN_COMPLETE);
    }
    
	@Override
    public void onFacebookError(FacebookError error) {
		android.util.Log.d(LoginDialogListener.class.getSimpleName(),  "LoginDialogListener.onFacebookError()");
    	dispatchMessage(EventMessages.LOGIN_FACEBOOK_ERROR);
    }
    
	@Override
    public void onError(DialogError error) {
        android.util.Log.d(LoginDialogListener.class.getSimpleName(),  "LoginDialogListener.onError()");
    	dispatchMessage(EventMessages.LOGIN_ERROR);
    }

	@Override
    public void onCancel() {
        android.util.Log.d(LoginDialogListener.class.getSimpleName(),  "LoginDialogListener.onCancel()");
    	dispatchMessage(EventMessages.LOGIN_CANCEL);
    }

	/**
	 * A null Handler turns every callback into a log-only no-op instead of throwing, and no login
	 * code is sent.
	 */
	private void dispatchMessage(int msg)
	{
		if( mHandler != null )
			mHandler.sendEmptyMessage(msg);
	}
}
