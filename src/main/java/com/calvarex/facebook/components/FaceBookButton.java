/*
 * A button drawn as the Facebook icon that leads the user to the actions screen. A click first
 * calls the optional hook. If the shared session is valid, it then opens FBActionActivity at once.
 * Otherwise, when a network is available, it dispatches a LoginEvent through the controller with
 * the button's own handler, which opens the same screen on LOGIN_COMPLETE. With no network, only
 * an alert is shown.
 */
package com.calvarex.facebook.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.android.Facebook;
import com.facebook.android.Util;
import com.calvarex.facebook.EventMessages;
import com.calvarex.facebook.R;
import com.calvarex.facebook.event.LoginEvent;
import com.calvarex.facebook.mvc.FacebookContoller;
import com.calvarex.facebook.mvc.FacebookModel;
import com.calvarex.facebook.views.FBActionActivity;

public class FaceBookButton extends Button implements View.OnClickListener {

	/**
	 * Optional hook, null until setOnFacebookClickHandler is called; it runs on every click before
	 * the session is checked.
	 */
	private IOnFacebookClickHendler mOnClickHandler;

	public static interface IOnFacebookClickHendler {
		void onClick();
	}

	/**
	 * Created together with the button, so the button must be built on the UI thread.
	 * LOGIN_COMPLETE from login opens the actions screen.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Login complete
			case EventMessages.LOGIN_COMPLETE: {
				Intent i = new Intent(getContext(), FBActionActivity.class);
				getContext().startActivity(i);
				break;
			}
			default:
				break;
			}
		}
	};

	public FaceBookButton(Context context) {
		super(context);
		init();
	}

	public FaceBookButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	public FaceBookButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Every constructor calls this, so the icon replaces any background set in XML. A later
	 * setOnClickListener call would replace this listener and bypass the login flow; use
	 * setOnFacebookClickHandler for extra click behaviour.
	 */
	private void init() {
		setBackgroundResource(R.drawable.facebook_icon_48x48);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mOnClickHandler != null) {
			mOnClickHandler.onClick();
		}
		Facebook facebook = FacebookModel.getInstance().getFacebook();
		if (facebook.isSessionValid()) {
			Intent i = new Intent(getContext(), FBActionActivity.class);
			getContext().startActivity(i);
		} else {
			if (Util.isNetworkEnabled(getContext())) {
				// The cast requires the button's context to be an Activity; any other Context
				// throws ClassCastException.
				LoginEvent loginEvent = new LoginEvent((Activity) getContext(),
						mHandler);
				FacebookContoller.getInstance().dispatch(loginEvent);
			}else{
				Util.showAlert(getContext(), "Network connection", "Can not login to Facebook. There is no network enabled");
			}
		}
	}

	public void setOnFacebookClickHandler(IOnFacebookClickHendler handler) {
		mOnClickHandler = handler;
	}

}
