/*
 * Holds the one shared Facebook session object and the draft texts for posting, and is created
 * lazily on the first getInstance call. The action screen fills its message and caption boxes from
 * here and copies the description, name, link and source into each feed event.
 */
package com.calvarex.facebook.mvc;

import com.facebook.android.Facebook;

public class FacebookModel {

	private static FacebookModel instance;

	// The ID of current Facebook application.
	public static String APPLICATION_ID = "YOUR_APP_ID";

	// Facebook object that responsible for user authentication and for sessions
	// info storage
	private Facebook mFacebook = new Facebook(APPLICATION_ID);
	/**
	 * These draft fields stay null until their setters are called.
	 */
	private String mLink;
	private String mCaption;
	private String mDesc;
	private String mSource;
	private String mName;
	private String mMessage;

	private FacebookModel() {
	}

	/**
	 * The Facebook object is built with APPLICATION_ID when this instance is first created, so
	 * changing that field afterwards has no effect.
	 */
	public static FacebookModel getInstance() {
		if (instance == null) {
			instance = new FacebookModel();
		}
		return instance;
	}

	public Facebook getFacebook() {
		return mFacebook;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		mMessage = message;
	}

	public String getCaption() {
		return mCaption;
	}
	public void setCaption(String caption) {
		mCaption = caption;
	}
	public String getLink() {
		return mLink;
	}

	public void setLink(String link) {
		mLink = link;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getSource() {
		return mSource;
	}

	public void setSource(String source) {
		mSource = source;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String desc) {
		mDesc = desc;
	}
}
