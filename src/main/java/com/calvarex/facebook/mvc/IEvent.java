/*
 * What each event gives commands: the calling Activity, the routing id and the UI handler.
 */
package com.calvarex.facebook.mvc;

import android.app.Activity;
import android.os.Handler;

public interface IEvent {

	Activity getContext();

	String getId();

	Handler getUIHandler();
}
