/*
 * Event carrying the LOGOUT id, which the controller maps to LogoutCommand.
 */
package com.calvarex.facebook.event;

import android.app.Activity;
import android.os.Handler;

public class LogoutEvent extends DefaultEvent {

	public static final String EVENT_ID = "LOGOUT";
	
	public LogoutEvent(Activity context, Handler handler) {
		super(context, EVENT_ID, handler);
	}
}
