/*
 * Reports the result of an asynchronous note publish request to a Handler as an empty message with
 * a PUBLISH_NOTES code. A completed request is inspected too: a response that does not parse as a
 * JSON object, or that has a top-level "error" key, yields PUBLISH_NOTES_FACEBOOK_ERROR, and any
 * other object yields PUBLISH_NOTES_COMPLETE. A Facebook error yields the error code, while the
 * I/O and URL exception callbacks only log and send nothing.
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

import org.json.JSONException;
import org.json.JSONObject;

public class PublishNotesRequestListener implements AsyncFacebookRunner.RequestListener {

	private Handler mHandler;
	
	public PublishNotesRequestListener(Handler handler)
	{
		mHandler = handler;
	}
    
	@Override
	public void onComplete(String response) {
		Log.d(PublishNotesRequestListener.class.getName(),  "PublishNotesRequestListener.onComplete()\nresponse:"+response);
		JSONObject jsonResponese;
		try {
			// A body such as the bare text false is not a JSON object, so parsing throws and the
			// request is reported as failed.
			jsonResponese = new JSONObject(response);
		} catch (JSONException e) {
			Log.d(PublishNotesRequestListener.class.getName(),  "PublishNotesRequestListener.onComplete()\nerror:"+e.getMessage());
			dispatchMessage(EventMessages.PUBLISH_NOTES_FACEBOOK_ERROR);
			return;
		}
		//if "error" key exists, then publishing the note failed
		if( jsonResponese.has("error") )
		{
			// The nested lookup only feeds the log. A missing or non-object "error" value, or a
			// missing "message", is caught here and the error code is still sent.
			try {
				JSONObject jsonError = jsonResponese.getJSONObject("error");
				Log.d(PublishFeedRequestListener.class.getName(),  "PublishNotesRequestListener.onComplete()\nFacebook error:"+jsonError.getString("message"));
			} catch (JSONException e) {
				Log.d(PublishNotesRequestListener.class.getName(),  "PublishNotesRequestListener.onComplete()\nfail to retrieve error data:"+e.getMessage());
			}
			dispatchMessage(EventMessages.PUBLISH_NOTES_FACEBOOK_ERROR);
			return;
		}
		dispatchMessage(EventMessages.PUBLISH_NOTES_COMPLETE);
	}

	@Override
	public void onFacebookError(FacebookError e) {
		Log.d(PublishNotesRequestListener.class.getName(),  "PublishNotesRequestListener.onFacebookError()");
		dispatchMessage(EventMessages.PUBLISH_NOTES_FACEBOOK_ERROR);
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e) {
		Log.d(PublishNotesRequestListener.class.getName(),  "PublishNotesRequestListener.onFileNotFoundException()");
	}

	@Override
	public void onIOException(IOException e) {
		Log.d(PublishNotesRequestListener.class.getName(),  "PublishNotesRequestListener.onIOException()");
	}

	@Override
	public void onMalformedURLException(MalformedURLException e) {
		Log.d(PublishNotesRequestListener.class.getName(),  "PublishNotesRequestListener.onMalformedURLException()");
	}
	
	private void dispatchMessage(int msg)
	{
		if( mHandler != null )
			mHandler.sendEmptyMessage(msg);
	}

}
