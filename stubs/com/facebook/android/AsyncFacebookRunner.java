// Stand-in for the Facebook SDK's request runner (a posting service that is not rebuilt here):
// it answers on its own thread, from its input alone, as the service would.
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.atomic.AtomicLong;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onFileNotFoundException(FileNotFoundException e);

		void onMalformedURLException(MalformedURLException e);

		void onFacebookError(FacebookError e);
	}

	private static final AtomicLong sNextPostId = new AtomicLong(1);

	private final Facebook mFacebook;

	public AsyncFacebookRunner(Facebook facebook) {
		mFacebook = facebook;
	}

	public void logout(Context context, final RequestListener listener) {
		mFacebook.setSessionValid(false);
		new Thread() {
			@Override
			public void run() {
				listener.onComplete("true");
			}
		}.start();
	}

	/**
	 * Unlike the Facebook SDK, which sends the request to the Graph API over the network, this
	 * ignores httpMethod and answers from the session flag and the message parameter alone.
	 */
	public void request(final String graphPath, final Bundle params, String httpMethod,
			final RequestListener listener) {
		final boolean sessionValid = mFacebook.isSessionValid();
		new Thread() {
			@Override
			public void run() {
				String message = params.getString("message");
				if (!sessionValid) {
					listener.onComplete(error("An active access token must be used"));
				} else if (message == null || message.length() == 0) {
					listener.onComplete(error("The message of " + graphPath + " is empty"));
				} else {
					listener.onComplete("{\"id\":\"" + sNextPostId.getAndIncrement() + "\"}");
				}
			}
		}.start();
	}

	private static String error(String message) {
		return "{\"error\":{\"type\":\"OAuthException\",\"message\":\"" + message + "\"}}";
	}
}
