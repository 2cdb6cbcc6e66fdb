/*
 * Posts a feed entry to the current user's wall. The PublishFeedEvent's six text fields are packed
 * into a Bundle and sent as a POST to the me/feed Graph path on a background runner, and
 * PublishFeedRequestListener forwards the result to the event's UI handler.
 */
package com.calvarex.facebook.commands;

import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.calvarex.facebook.callbacks.PublishFeedRequestListener;
import com.calvarex.facebook.event.PublishFeedEvent;
import com.calvarex.facebook.mvc.Command;
import com.calvarex.facebook.mvc.FacebookModel;
import com.calvarex.facebook.mvc.IEvent;

public class PublishFeedCommand extends Command {

	private static final String paramSource = "source";
	private static final String paramName = "name";
	private static final String paramDesc = "description";
	private static final String paramMessage = "message";

	private static final String paramLink = "link";
	/**
	 * The event's subject is sent under the caption parameter, not under subject as in the notes
	 * command.
	 */
	private static final String paramaSubject = "caption";
	private static final String pathGraph = "me/feed";
	private static final String httpMethod = "POST";

	@Override
	public void execute(IEvent event) {
		PublishFeedEvent publshEvent = (PublishFeedEvent) event;
		Bundle bundle = new Bundle();
		bundle.putString(paramMessage, publshEvent.getMessage());
		bundle.putString(paramaSubject, publshEvent.getSubject());
		bundle.putString(paramLink, publshEvent.getLink());
		bundle.putString(paramName, publshEvent.getName());
		bundle.putString(paramSource, publshEvent.getSource());
		bundle.putString(paramDesc, publshEvent.getDesc());

		// No session check is made here, so callers such as FBActionActivity must check the
		// session before dispatching.
		Facebook fb = FacebookModel.getInstance().getFacebook();
		AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(fb);
		asyncRunner.request(pathGraph, bundle, httpMethod,
				new PublishFeedRequestListener(publshEvent.getUIHandler()));
	}
}
