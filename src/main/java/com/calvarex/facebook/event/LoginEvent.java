package com.calvarex.facebook.event;

import android.app.Activity;
import android.os.Handler;

/**
 * Create event for dispatching: Login command. This command needs permissions
 * to provide fully application functionality.
 * 
 * 
 */
public class LoginEvent extends DefaultEvent {

	/**
	 * Key under which the controller maps this event to LoginCommand.
	 */
	public static final String EVENT_ID = "LOGIN";
	// The permissions that provide application functionality
	private static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "offline_access", "user_notes" };

	public LoginEvent(Activity context, Handler handler) {
		super(context, EVENT_ID, handler);
	}

	/**
	 * Returns the shared static array itself, so callers must not change its elements.
	 */
	public String[] getPermissions() {
		return PERMISSIONS;
	}
}
