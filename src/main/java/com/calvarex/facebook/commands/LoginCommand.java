package com.calvarex.facebook.commands;

import com.facebook.android.Facebook;
import com.calvarex.facebook.callbacks.LoginDialogListener;
import com.calvarex.facebook.event.LoginEvent;
import com.calvarex.facebook.mvc.Command;
import com.calvarex.facebook.mvc.FacebookModel;
import com.calvarex.facebook.mvc.IEvent;

/**
 * The class named as Command represent the command design pattern. The login
 * command just logins to the facebook with required permissions of current
 * application
 * 
 */
public class LoginCommand extends Command {

	@Override
	public void execute(IEvent event) {
		LoginEvent logingEvent = (LoginEvent) event;
		Facebook facebook = FacebookModel.getInstance().getFacebook();
		// With a session already valid nothing is requested, so the listener never runs and the UI
		// handler receives no message.
		if (!facebook.isSessionValid()) {
			facebook.authorize(logingEvent.getContext(),
					new LoginDialogListener(logingEvent.getUIHandler()));
		}
	}
}
