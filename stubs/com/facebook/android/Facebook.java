// Stand-in for the Facebook SDK (a sign-in and posting service that is not rebuilt here):
// authorize signs in at once, with no dialog and no network.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String mAppId;
	private boolean mSessionValid;

	public Facebook(String appId) {
		mAppId = appId;
	}

	public boolean isSessionValid() {
		return mSessionValid;
	}

	void setSessionValid(boolean valid) {
		mSessionValid = valid;
	}

	/**
	 * The bundle holds only app_id, where the SDK's holds the access token and its expiry.
	 */
	public void authorize(Activity activity, DialogListener listener) {
		mSessionValid = true;
		Bundle values = new Bundle();
		values.putString("app_id", mAppId);
		listener.onComplete(values);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		// authorize completes at once, so no activity result is awaited.
	}
}
