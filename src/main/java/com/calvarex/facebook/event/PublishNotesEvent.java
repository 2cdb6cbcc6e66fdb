/*
 * Carries the message and subject of a note to the command the controller runs for it; both are
 * fixed at construction and only read afterwards.
 */
package com.calvarex.facebook.event;

import android.app.Activity;
import android.os.Handler;

/**
 * Create event for dispatching: publish a note with the given message and subject.
 */
public class PublishNotesEvent extends DefaultEvent {

	/**
	 * Key under which the controller maps this event to PublishNotesCommand.
	 */
	public static final String EVENT_ID = "PUBLISH_ON_WALL";

	private String mMessage;
	private String mSubject;

	/**
	 * The handler is where FacebookTest sees the note command's outcome posted.
	 */
	public PublishNotesEvent(Activity context, Handler handler, String message, String subject) {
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
}
