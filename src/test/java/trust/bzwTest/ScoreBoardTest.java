/*
 * End-to-end tests of the score board screen against a local ScoreServer that setUp starts on a
 * free port and tearDown stops. boardFor reaches the board the way the result screen's Submit
 * button does. submit types a name, clicks, then pumps the main looper until the activity has set
 * its list adapter or shown a toast, and returns the rendered rows or null. The server keeps
 * scores in memory per instance, so each test starts from an empty ranking.
 */
package trust.bzwTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import bla.score.board.ScoreResultActivity;
import bla.score.server.ScoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {

	private ScoreServer server;

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		// Port 0 lets the system choose a free port; getPort reads the one actually bound, which
		// SERVER_URL must name.
		server = new ScoreServer(0);
		// SERVER_URL is static, so it is set anew before every test; the unreachable-server test
		// overwrites it for its own run.
		ScoreResultActivity.SERVER_URL = "http://127.0.0.1:" + server.getPort() + "/scores";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The score board as Submit result on the result screen opens it. */
	private ScoreResultActivity boardFor(int resultScore) {
		// Building the board from the intent that the click started keeps its extras, including
		// score 35000 for result 100, exactly as ResultTest checks them.
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
				new Intent().putExtra(ResultActivity.SCORE, resultScore)).setup().get();
		result.findViewById(R.id.btnSubmitRes).performClick();
		return Robolectric.buildActivity(ScoreResultActivity.class,
				shadowOf(result).getNextStartedActivity()).setup().get();
	}

	/** Types the name, submits, and waits for the ranking or a toast. */
	private static List<String> submit(ScoreResultActivity board, String name) throws Exception {
		((EditText) board.findViewById(R.id.userinput)).setText(name);
		board.findViewById(R.id.submit).performClick();
		ListView list = (ListView) board.findViewById(R.id.scores);
		// The reply arrives off the main thread. So the loop sleeps 20 ms and runs the posted
		// main-thread work, up to 250 times or about 5 s, and stops as soon as an adapter or a
		// toast appears.
		for (int i = 0; i < 250 && list.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListAdapter adapter = list.getAdapter();
		// No adapter means the submit ended in a toast or the wait ran out; the caller then checks
		// the toast text.
		if (adapter == null) {
			return null;
		}
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as the recycled view makes the adapter inflate each row, so place, user
			// and score are read as displayed.
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.place)).getText() + " "
					+ ((TextView) row.findViewById(R.id.user)).getText() + " "
					+ ((TextView) row.findViewById(R.id.score)).getText());
		}
		return rows;
	}

	@Test
	public void playersSubmitTheirResultsAndSeeTheRanking() throws Exception {
		ScoreResultActivity ann = boardFor(100);
		assertEquals("Your result: 35", ((TextView) ann.findViewById(R.id.score_text)).getText().toString());
		// With MULT_FACTOR 0.001 the stored 35000 is shown as 35.
		assertEquals(Arrays.asList("1 Ann 35"), submit(ann, "Ann"));

		ScoreResultActivity bob = boardFor(1000);
		// The spaces around Bob are dropped before sending. Both results use game id mem, and with
		// IS_DESC 0 Bob's 15.555 (15555 × 0.001) ranks above Ann's 35.
		assertEquals(Arrays.asList("1 Bob 15.555", "2 Ann 35"), submit(bob, " Bob "));

		bob.findViewById(R.id.close).performClick();
		assertEquals(FrameActivity.class.getName(), shadowOf(bob).getNextStartedActivity().getComponent().getClassName());
		assertTrue(bob.isFinishing());
	}

	@Test
	public void anEmptyNameIsToldAndNothingIsSent() throws Exception {
		// A name of only spaces counts as empty and gives a toast and no adapter. The next submit
		// returns Ann alone, which shows that nothing reached the server.
		assertNull(submit(boardFor(100), "  "));
		assertEquals("Please type your name", ShadowToast.getTextOfLatestToast());
		// Without this reset the earlier toast would end submit's wait loop at once, before the
		// next reply.
		ShadowToast.reset();
		assertEquals(Arrays.asList("1 Ann 35"), submit(boardFor(100), "Ann"));
	}

	@Test
	public void anUnreachableServerIsTold() throws Exception {
		int closedPort;
		// Binding port 0 and closing the socket gives a port that was free a moment ago and now
		// has no listener, so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		ScoreResultActivity.SERVER_URL = "http://127.0.0.1:" + closedPort + "/scores";
		assertNull(submit(boardFor(100), "Ann"));
		assertEquals("Can not reach the score board", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rankingFollowsTheOrderAsked() throws Exception {
		for (int desc = 0; desc <= 1; desc++) {
			List<String> rows = null;
			for (int score : new int[] { 20, 10, 30 }) {
				Intent intent = new Intent().putExtra("GAME_ID", "order" + desc).putExtra("score", score)
						.putExtra("MULT_FACTOR", 1.0).putExtra("IS_DESC", desc);
				// Cleared before every submit for the same reason: an old toast would stop the
				// wait at once.
				ShadowToast.reset();
				// Each pass posts three scores under its own game id, so the two passes never
				// share a ranking. rows keeps the last reply, which holds all three, and
				// MULT_FACTOR 1.0 shows each score unchanged.
				rows = submit(Robolectric.buildActivity(ScoreResultActivity.class, intent).setup().get(), "p" + score);
			}
			// IS_DESC 0 ranks 10, 20, 30 upward; IS_DESC 1 reverses that order.
			assertEquals(desc == 0 ? Arrays.asList("1 p10 10", "2 p20 20", "3 p30 30")
					: Arrays.asList("1 p30 30", "2 p20 20", "3 p10 10"), rows);
		}
	}
}
