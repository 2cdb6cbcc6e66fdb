/*
 * Publishes a note for the current user. The event's message and subject go into a Bundle that is
 * POSTed to the me/notes Graph path on a background runner, and PublishNotesRequestListener relays
 * the outcome to the event's UI handler.
 */
package com.calvarex.facebook.commands;

import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.calvarex.facebook.callbacks.PublishNotesRequestListener;
import com.calvarex.facebook.event.PublishNotesEvent;
import com.calvarex.facebook.mvc.Command;
import com.calvarex.facebook.mvc.FacebookModel;
import com.calvarex.facebook.mvc.IEvent;

public class PublishNotesCommand extends Command {

	private static final String paramMessage = "message";
	private static final String paramaSubject = "subject";
	private static final String pathGraph = "me/notes";
	private static final String httpMethod = "POST";

	@Override
	public void execute(IEvent event) {
		PublishNotesEvent publshEvent = (PublishNotesEvent) event;
		Bundle bundle = new Bundle();
		bundle.putString(paramMessage, publshEvent.getMessage());
		bundle.putString(paramaSubject, publshEvent.getSubject());

		Facebook fb = FacebookModel.getInstance().getFacebook();
		// Without a valid session the request is skipped and the UI handler never receives a
		// result message.
		if (fb.isSessionValid()) {
			AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(fb);
			asyncRunner.request(pathGraph, bundle, httpMethod,
					new PublishNotesRequestListener(publshEvent.getUIHandler()));
		}
	}
}
