package com.calvarex.facebook;

/**
 * Handler message codes sent by the callback listeners; each operation owns its own block of ten,
 * so codes never collide across operations.
 */
public class EventMessages {
	//----- Login callback messages
	public static final int LOGIN_COMPLETE = 1   ;
	public static final int LOGIN_ERROR = 2 ;
	public static final int LOGIN_FACEBOOK_ERROR   = 3;
	public static final int LOGIN_CANCEL  = 4 ;
	
	//----- logout request callback messages
	public static final int LOGOUT_DONE   = 11;
	public static final int LOGOUT_FACEBOOK_ERROR   = 12;
	
	//----- publish notes call back messages
	public static final int PUBLISH_NOTES_COMPLETE = 21;
	public static final int PUBLISH_NOTES_FACEBOOK_ERROR = 22;
	
	//----- publish feed callback messages
	public static final int PUBLISH_FEED_COMPLETE = 31;
	public static final int PUBLISH_FEED_FACEBOOK_ERROR = 32;
}
