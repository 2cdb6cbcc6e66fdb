/*
 * Carries what a feed post needs to the command the controller runs for it: message and subject
 * fixed at construction, description, name, link and source set afterwards through setters.
 */
package com.calvarex.facebook.event;

import android.app.Activity;
import android.os.Handler;

/**
 * Create event for dispatching: publish a feed post with the given message and subject, and the
 * description, name, link and source set on it.
 */
public class PublishFeedEvent extends DefaultEvent {

	/**
	 * Key under which the controller maps this event to PublishFeedCommand.
	 */
	public static final String EVENT_ID = "PUBLISH_FEED";

	private String mMessage;
	private String mSubject;
	/**
	 * These four stay null until their setters are called, since the constructor never sets them.
	 */
	private String mDesc;
	private String mName;
	private String mLink;
	private String mSource;

	/**
	 * FacebookTest builds these with a null activity and a recording handler, and sees the
	 * command's outcome arrive on that handler.
	 */
	public PublishFeedEvent(Activity context, Handler handler, String message, String subject) {
		super(context, EVENT_ID, handler);
		mMessage = message;
		mSubject = subject;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getSubject() {
		return mSubject;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String desc) {
		mDesc = desc;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getLink() {
		return mLink;
	}

	public void setLink(String link) {
		mLink = link;
	}

	public String getSource() {
		return mSource;
	}

	public void setSource(String source) {
		mSource = source;
	}
}
