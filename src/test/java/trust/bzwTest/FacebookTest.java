/*
 * Robolectric tests of Facebook sharing. ResultActivity's share button either logs in and opens
 * FBActionActivity or, without a network, shows an alert; FBActionActivity's list publishes a
 * note, publishes a feed post or logs out; FacebookContoller runs the command each event names;
 * and the request listeners turn answers into message codes. Work done on other threads reaches
 * the main looper, and with it the toasts, dialogs and the recording handler, only when that
 * looper is idled.
 */
package trust.bzwTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvarex.facebook.EventMessages;
import com.calvarex.facebook.callbacks.LoginDialogListener;
import com.calvarex.facebook.callbacks.LogoutRequestListener;
import com.calvarex.facebook.callbacks.PublishFeedRequestListener;
import com.calvarex.facebook.callbacks.PublishNotesRequestListener;
import com.calvarex.facebook.event.LoginEvent;
import com.calvarex.facebook.event.PublishFeedEvent;
import com.calvarex.facebook.event.PublishNotesEvent;
import com.calvarex.facebook.mvc.FacebookContoller;
import com.calvarex.facebook.mvc.FacebookModel;
import com.calvarex.facebook.views.FBActionActivity;
import com.facebook.android.FacebookError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	private final List<Integer> messages = new ArrayList<Integer>();
	/**
	 * Records each message's what in arrival order; bound to the main looper, it sees nothing
	 * until that looper is idled.
	 */
	private final Handler recorder = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(msg.what);
		}
	};

	@Before
	public void setUp() throws Exception {
		// Starts each test from fresh shared state; the no-network and controller tests rely on
		// finding no valid session at first.
		Singletons.reset();
	}

	/** Waits for the service's answer, given on its own thread, to reach the main thread. */
	private static void awaitAnswer() throws InterruptedException {
		// A fixed wait with no signal from the service: an answer slower than 200 ms would miss
		// the idle and fail the checks after it.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shareLogsInAndOpensTheActionsOrTellsThereIsNoNetwork() {
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
				new Intent().putExtra(ResultActivity.SCORE, 100)).setup().get();
		result.findViewById(R.id.facebookBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		FacebookModel model = FacebookModel.getInstance();
		// The share button puts the hint and result texts, joined by a newline, into the model as
		// the post's message.
		assertEquals(((TextView) result.findViewById(R.id.resultTextHint)).getText() + "\n"
				+ ((TextView) result.findViewById(R.id.resultText)).getText(), model.getMessage());
		// Login completes within the idle, so the session is valid and FBActionActivity is
		// started.
		assertTrue(model.getFacebook().isSessionValid());
		assertEquals(FBActionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

		// A second click with the session already valid opens FBActionActivity again.
		result.findViewById(R.id.facebookBtn).performClick();
		assertEquals(FBActionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareWithoutANetworkShowsTheAlertAndDoesNotLogIn() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the share button takes as no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		result.findViewById(R.id.facebookBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Network connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(FacebookModel.getInstance().getFacebook().isSessionValid());
		// Nothing was started, so the alert is all the user gets.
		assertNull(shadowOf(result).getNextStartedActivity());
	}

	private static void choose(FBActionActivity actions, int position) {
		ListView list = (ListView) actions.findViewById(R.id.actionList);
		// Clicks the row at position, passing its child view and the position as id; the list has
		// children because setup() laid it out.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void actionsPublishANoteAndAFeedThenLogOut() throws Exception {
		// Set before the activity is built, so its message field starts filled from the model.
		FacebookModel.getInstance().setMessage("My brain is 35");
		FacebookModel.getInstance().setCaption("Brain age");
		// Logs in without an activity so the actions can publish right away.
		FacebookModel.getInstance().getFacebook().authorize(null, new LoginDialogListener(null));
		FBActionActivity actions = Robolectric.buildActivity(FBActionActivity.class).setup().get();
		assertEquals("My brain is 35", ((TextView) actions.findViewById(R.id.messageText)).getText().toString());

		// Positions 0, 1 and 2 are publish note, publish feed and log out.
		choose(actions, 0);
		// The progress dialog shows while the note is on its way and is gone once the answer
		// arrives.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		awaitAnswer();
		assertEquals("Note has been published", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		choose(actions, 1);
		awaitAnswer();
		assertEquals("Feed has been published", ShadowToast.getTextOfLatestToast());
		choose(actions, 2);
		awaitAnswer();
		assertEquals("Logout complete", ShadowToast.getTextOfLatestToast());
		assertFalse(FacebookModel.getInstance().getFacebook().isSessionValid());

		// After logout, choosing an action starts a new login instead of publishing and asks the
		// user to try again.
		choose(actions, 0);
		assertEquals("Connecting to Facebook, please try again", ShadowToast.getTextOfLatestToast());
		assertTrue(FacebookModel.getInstance().getFacebook().isSessionValid());
	}

	@Test
	public void emptyMessageOrSubjectIsToldAndNothingIsSent() throws Exception {
		FacebookModel.getInstance().getFacebook().authorize(null, new LoginDialogListener(null));
		FBActionActivity actions = Robolectric.buildActivity(FBActionActivity.class).setup().get();
		EditText message = (EditText) actions.findViewById(R.id.messageText);
		EditText subject = (EditText) actions.findViewById(R.id.messageCaption);
		// A message of only spaces counts as empty, like the empty subject.
		message.setText("  ");
		subject.setText("");
		// With both blank, the toast names the message.
		choose(actions, 1);
		assertEquals("Please type a message", ShadowToast.getTextOfLatestToast());
		message.setText("hello");
		// With a message but an empty subject, the note action asks for the subject.
		choose(actions, 0);
		assertEquals("Please type a subject/caption", ShadowToast.getTextOfLatestToast());
		awaitAnswer();
		// Two toasts and no progress dialog after the wait show that neither action reached the
		// service.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void controllerRunsTheCommandThatEachEventNames() throws Exception {
		FacebookContoller controller = FacebookContoller.getInstance();
		// Before any login, the expected list shows the notes command posting nothing and the feed
		// command posting only its error.
		controller.dispatch(new PublishNotesEvent(null, recorder, "note", "subject"));
		controller.dispatch(new PublishFeedEvent(null, recorder, "feed", "subject"));
		awaitAnswer();
		assertEquals(Arrays.asList(EventMessages.PUBLISH_FEED_FACEBOOK_ERROR), messages);

		messages.clear();
		// After LoginEvent, each publish is awaited on its own so the completion codes arrive in a
		// fixed order.
		controller.dispatch(new LoginEvent(null, recorder));
		shadowOf(Looper.getMainLooper()).idle();
		controller.dispatch(new PublishNotesEvent(null, recorder, "note", "subject"));
		awaitAnswer();
		controller.dispatch(new PublishFeedEvent(null, recorder, "feed", "subject"));
		awaitAnswer();
		assertEquals(Arrays.asList(EventMessages.LOGIN_COMPLETE, EventMessages.PUBLISH_NOTES_COMPLETE,
				EventMessages.PUBLISH_FEED_COMPLETE), messages);
	}

	@Test
	public void callbacksTurnEachAnswerIntoItsMessage() {
		PublishNotesRequestListener notes = new PublishNotesRequestListener(recorder);
		PublishFeedRequestListener feed = new PublishFeedRequestListener(recorder);
		String good = "{\"id\":\"7\"}";
		String error = "{\"error\":{\"message\":\"denied\"}}";
		String badError = "{\"error\":\"denied\"}";
		// Each answer goes to the notes listener first, then to the feed one, so their codes
		// alternate in the expected list.
		for (String answer : new String[] { good, error, badError, "not json" }) {
			notes.onComplete(answer);
			feed.onComplete(answer);
		}
		notes.onFacebookError(new FacebookError("x"));
		feed.onFacebookError(new FacebookError("x"));
		notes.onIOException(null);
		feed.onIOException(null);
		LogoutRequestListener logout = new LogoutRequestListener(recorder);
		logout.onComplete("true");
		logout.onFacebookError(new FacebookError("x"));
		logout.onIOException(null);
		LoginDialogListener login = new LoginDialogListener(recorder);
		login.onFacebookError(null);
		login.onError(null);
		login.onCancel();
		shadowOf(Looper.getMainLooper()).idle();
		// Eighteen calls yield fifteen codes, so some callbacks post nothing; one idle delivers
		// everything and the codes are compared raw, in call order.
		assertEquals(Arrays.asList(21, 31, 22, 32, 22, 32, 22, 32, 22, 32, 11, 12, 3, 2, 4), messages);
	}
}
