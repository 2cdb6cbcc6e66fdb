package com.calvarex.facebook.event;

import android.app.Activity;
import android.os.Handler;

import com.calvarex.facebook.mvc.IEvent;

/**
 * The base class for all derived events for Facebook controller. The class
 * holds data that are mandatory for every event dispatching: context, id of the
 * event and the UI handler.
 * 
 * 
 */
public class DefaultEvent implements IEvent {

	protected Activity mContext;
	protected String mId;
	protected Handler mHandler;

	/**
	 * The id selects the command the controller runs, the handler receives the command's result
	 * messages, and the Activity is needed to start login.
	 */
	public DefaultEvent(Activity context, String id, Handler handler) {
		mContext = context;
		mId = id;
		mHandler = handler;
	}

	@Override
	public Activity getContext() {
		return mContext;
	}

	@Override
	public String getId() {
		return mId;
	}

	@Override
	public Handler getUIHandler() {
		return mHandler;
	}

}
