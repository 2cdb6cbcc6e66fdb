package com.calvarex.facebook.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.calvarex.facebook.EventMessages;
import com.calvarex.facebook.R;
import com.calvarex.facebook.event.LoginEvent;
import com.calvarex.facebook.event.LogoutEvent;
import com.calvarex.facebook.event.PublishFeedEvent;
import com.calvarex.facebook.event.PublishNotesEvent;
import com.calvarex.facebook.mvc.FacebookContoller;
import com.calvarex.facebook.mvc.FacebookModel;

/**
 * Main activity for Facebook actions. It let the user to type the content that
 * he wants to publish on the wall. It provide to actions: Publish a note
 * Publish a feed post
 * 
 * 
 */
public class FBActionActivity extends Activity {

	private static final int SUBJECT_NOTE_LENGHT = 20;
	private TextView mMessageView;
	private TextView mCaptionView;

	
	private ProgressDialog mSpinner;
	private ListView mList;
	/**
	 * Each case dismisses the spinner shown before dispatch. Login's LOGIN_COMPLETE is not handled
	 * here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Publish note failed
			case EventMessages.PUBLISH_NOTES_FACEBOOK_ERROR: {
				mSpinner.dismiss();
				Toast.makeText(FBActionActivity.this, "Failed publish note",
						Toast.LENGTH_LONG).show();
			}
				break;
			// Publish note complete
			case EventMessages.PUBLISH_NOTES_COMPLETE: {
				mSpinner.dismiss();
				Toast.makeText(FBActionActivity.this,
						"Note has been published", Toast.LENGTH_SHORT).show();
			}
				break;
			// Publish feed failed
			case EventMessages.PUBLISH_FEED_FACEBOOK_ERROR: {
				mSpinner.dismiss();
				Toast.makeText(FBActionActivity.this, "Failed publish feed",
						Toast.LENGTH_LONG).show();
			}
				break;
			// Publish feed complete
			case EventMessages.PUBLISH_FEED_COMPLETE: {
				mSpinner.dismiss();
				Toast.makeText(FBActionActivity.this,
						"Feed has been published", Toast.LENGTH_SHORT).show();
			}
				break;
			// Logout complete
			case EventMessages.LOGOUT_DONE: {
				mSpinner.dismiss();
				Toast.makeText(FBActionActivity.this, "Logout complete",
						Toast.LENGTH_SHORT).show();
			}
				break;
			// Logout failed
			case EventMessages.LOGOUT_FACEBOOK_ERROR: {
				mSpinner.dismiss();
				Toast.makeText(FBActionActivity.this, "Logout fail",
						Toast.LENGTH_LONG).show();
			}
				break;

			default:
				break;
			}

		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbactionview);
		initComponents(savedInstanceState);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The item layout's root must be a TextView. The action is chosen by its text, which
			// must match the fb_action_array entries exactly.
			TextView textView = (TextView) view;
			String title = textView.getText().toString();
			Facebook fb = FacebookModel.getInstance().getFacebook();
			// Without a valid session every item, Logout included, only starts a new login.
			if (fb.isSessionValid()) {
				if (title.equals("Logout")) {
					logout();
				} else {
					// Both fields are trimmed, so whitespace-only input counts as empty.
					String message = mMessageView.getText().toString().trim();
					String subject = mCaptionView.getText().toString().trim();
					if (validateInput(message, subject)) {
						if (title.equals("Create a note")) {
							sendNote(message, subject);
						} else if (title.equals("Create a feed")) {
							sendFeed(message, subject);
						}
					}
				}
			} else {
				reconnect();
			}
		}

		private void logout() {
			// The spinner is shown before dispatching so the result message can dismiss it.
			mSpinner.setMessage("Logout...");
			mSpinner.show();
			LogoutEvent logoutEvent = new LogoutEvent(FBActionActivity.this,
					mHandler);
			FacebookContoller.getInstance().dispatch(logoutEvent);
		}

		private void sendFeed(String message, String subject) {
			PublishFeedEvent publishEvent = new PublishFeedEvent(
					FBActionActivity.this, mHandler, message, subject);
			FacebookModel fModel = FacebookModel.getInstance();
			// Description, name, link and source come from the model, not from the screen.
			publishEvent.setDesc(fModel.getDesc());
			publishEvent.setName(fModel.getName());
			publishEvent.setLink(fModel.getLink());
			publishEvent.setSource(fModel.getSource());
			mSpinner.setMessage("Creating a feed...");
			mSpinner.show();
			FacebookContoller.getInstance().dispatch(publishEvent);
		}

		private void reconnect() {
			Toast.makeText(
					FBActionActivity.this,
					"Connecting to Facebook, please try again",
					Toast.LENGTH_LONG).show();
			// Login reports to this handler with LOGIN_COMPLETE, which is ignored here, so the user
			// must tap the action again after logging in.
			LoginEvent loginEvent = new LoginEvent(FBActionActivity.this,
					mHandler);
			FacebookContoller.getInstance().dispatch(loginEvent);
		}

		private void sendNote(String message, String subject) {
			PublishNotesEvent publishNotesEvent = new PublishNotesEvent(
					FBActionActivity.this, mHandler, message, subject);
			mSpinner.setMessage("Creating a note...");
			mSpinner.show();

			FacebookContoller.getInstance().dispatch(publishNotesEvent);
		}

		private boolean validateInput(String message, String subject) {
			boolean result = true;
			// The message is checked first, so at most one toast appears. For example, an empty
			// message and an empty subject only ask for the message.
			if (message.length() == 0) {
				// Text can not be empty
				Toast.makeText(FBActionActivity.this,
						"Please type a message", Toast.LENGTH_LONG)
						.show();
				result = false;
			} else if (subject.length() == 0) {
				// Text can not be empty
				Toast.makeText(FBActionActivity.this,
						"Please type a subject/caption", Toast.LENGTH_LONG)
						.show();
				result = false;
			}
			return result;
		}
	};

	// This function receive the access token from facebook and pass it to the
	// Facebook object.
	// Then the object it fetch and keep the code required to run the requests
	// from behalf the user
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("Facebook calvarex", "onActivityResult(): " + requestCode);
		// The login is started with this Activity, so its result arrives here and must be
		// forwarded for the session to be set up.
		FacebookModel.getInstance().getFacebook()
				.authorizeCallback(requestCode, resultCode, data);
	}

	private void initComponents(Bundle savedInstanceState) {
		mSpinner = new ProgressDialog(this);
		// Must run before the dialog is first shown.
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("Loading data...");

		// Init the message box
		mMessageView = (TextView) findViewById(R.id.messageText);
		// The fields start with the model's stored message and caption.
		mMessageView.setText(FacebookModel.getInstance().getMessage());
		mCaptionView = (TextView) findViewById(R.id.messageCaption);
		mCaptionView.setText(FacebookModel.getInstance().getCaption());

		// Init the top title on the view
		TextView title = (TextView) findViewById(R.id.fb_title_facebook);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setPadding(PADDING + MARGIN, MARGIN, MARGIN, MARGIN);
		title.setCompoundDrawablePadding(6);
		Drawable icon = getResources().getDrawable(R.drawable.facebook_icon);
		title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

		// Set the list string values to the list box
		mList = (ListView) findViewById(R.id.actionList);
		String[] actionsTitels = getResources().getStringArray(
				R.array.fb_action_array);
		mList.setAdapter(new ArrayAdapter<String>(this, R.layout.action_list_item,
				actionsTitels));
		mList.setOnItemClickListener(onItemClickListener);
	}

	static final int FB_BLUE = 0xFF6D84B4;
	static final int MARGIN = 4;
	static final int PADDING = 2;
}
