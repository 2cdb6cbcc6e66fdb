/*
 * Logs the user out of Facebook in the background. The shared Facebook object from FacebookModel
 * is handed to a new AsyncFacebookRunner, and LogoutRequestListener passes the result to the
 * event's UI handler.
 */
package com.calvarex.facebook.commands;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.calvarex.facebook.callbacks.LogoutRequestListener;
import com.calvarex.facebook.event.LogoutEvent;
import com.calvarex.facebook.mvc.Command;
import com.calvarex.facebook.mvc.FacebookModel;
import com.calvarex.facebook.mvc.IEvent;

public class LogoutCommand extends Command {

	@Override
	public void execute(IEvent event) {
		LogoutEvent logoutEvent = (LogoutEvent) event;
		Facebook facebook = FacebookModel.getInstance().getFacebook();

		// Unlike LoginCommand, this does not check the session first.
		AsyncFacebookRunner runner = new AsyncFacebookRunner(facebook);
		runner.logout(logoutEvent.getContext(), new LogoutRequestListener(
				logoutEvent.getUIHandler()));
	}
}
