/*
 * Robolectric tests of the result screen. It is opened with a score extra, shows a brain-age hint
 * and a percentage message, and appends an entry to the progress list in SettingsService. It also
 * offers buttons that play again, rate the app and submit to the score board. Each test clears the
 * app's singletons first and builds a fresh ResultActivity per score through show. It then reads
 * views by id or inspects the intents the shadow activity recorded as started.
 */
package trust.bzwTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import bla.score.board.ScoreResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	@Before
	public void setUp() throws Exception {
		// Clearing the singletons makes the progress list start empty in every test, so the first
		// launch below is the only entry and the list reads exactly [35.0].
		Singletons.reset();
	}

	/**
	 * setup() drives the activity through create, start and resume, so its views hold their final
	 * text; every call makes a new activity and so adds a new progress entry.
	 */
	private ResultActivity show(int score) {
		return Robolectric.buildActivity(ResultActivity.class,
				new Intent().putExtra(ResultActivity.SCORE, score)).setup().get();
	}

	private static String text(ResultActivity result, int id) {
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	@Test
	public void resultShowsTheBrainAgeKeepsItAndOffersPlayRateAndSubmit() {
		ResultActivity result = show(100);
		assertEquals("Estimated age of your brain: 35 years 1 month(s) 1 day(s)", text(result, R.id.resultTextHint));
		assertEquals("Your brain is working at 1.63%! You should give the test another try! You definitely can do better.",
				text(result, R.id.resultText));
		assertEquals(Arrays.asList(35.0), SettingsService.getInstance(result).getProgressScore());

		// The button with id btn_all relaunches FrameActivity with MODE 0 and finishes this
		// screen.
		result.findViewById(R.id.btn_all).performClick();
		Intent again = shadowOf(result).getNextStartedActivity();
		assertEquals(FrameActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(0, again.getIntExtra("MODE", -1));
		assertTrue(result.isFinishing());

		// getNextStartedActivity consumes each recorded intent, so after the previous read this
		// returns the one the rate button started: the market details page for the package
		// trust.bzwTest.
		result.findViewById(R.id.btnRate).performClick();
		assertEquals("market://details?id=trust.bzwTest", shadowOf(result).getNextStartedActivity().getDataString());

		// Submit hands the board a whole-number score and a factor for showing it: 35000 × 0.001
		// is the 35 that ScoreBoardTest expects on the board, and IS_DESC 0 makes a lower score
		// rank higher there.
		result.findViewById(R.id.btnSubmitRes).performClick();
		Intent submit = shadowOf(result).getNextStartedActivity();
		assertEquals(ScoreResultActivity.class.getName(), submit.getComponent().getClassName());
		assertEquals(FrameActivity.class.getName(), submit.getStringExtra("activityPath"));
		assertEquals("mem", submit.getStringExtra("GAME_ID"));
		assertEquals(35000, submit.getIntExtra("score", -1));
		assertEquals(0.001, submit.getDoubleExtra("MULT_FACTOR", -1), 0);
		assertEquals(0, submit.getIntExtra("IS_DESC", -1));

		// The second launch shares the store instance, so its entry 116.0 is appended after 35.0,
		// in launch order.
		show(4);
		assertEquals(Arrays.asList(35.0, 116.0), SettingsService.getInstance(result).getProgressScore());
	}

	@Test
	public void ageHintSplitsTheYearAndClampsMonthsAndDays() {
		// Only the hint is compared; each show builds a separate activity and adds its own
		// progress entry, which this test does not check.
		assertEquals("Estimated age of your brain: 120 years 1 month(s) 1 day(s)", text(show(0), R.id.resultTextHint));
		assertEquals("Estimated age of your brain: 15 years 6 month(s) 22 day(s)", text(show(1000), R.id.resultTextHint));
		assertEquals("Estimated age of your brain: 11 years 7 month(s) 1 day(s)", text(show(3000), R.id.resultTextHint));
		assertEquals("Estimated age of your brain: 33 years 11 month(s) 2 day(s)", text(show(107), R.id.resultTextHint));
	}

	@Test
	public void percentagePicksTheHighestBandItPasses() {
		// Each row pairs a score with the expected start of its message. The percentage varies
		// inside a band: 0 gives 1.5% here while 100 gave 1.63% above, and 1000 and 3000 share the
		// word Incredible with different percentages. So only the opening words identify the band.
		String[][] bands = {
				{ "0", "1.5%! You should give" },
				{ "280", "4.56%! With a little bit more training" },
				{ "330", "5.38%! Good result!" },
				{ "400", "6.52%! Very good result!" },
				{ "450", "7.34%! Great result!" },
				{ "500", "8.15%! Terrific!" },
				{ "1000", "16.31%! Incredible!" },
				{ "3000", "20.14%! Incredible!" } };
		for (String[] band : bands) {
			String text = text(show(Integer.parseInt(band[0])), R.id.resultText);
			// The full text is passed as the failure message, so a mismatch shows which band was
			// picked.
			assertTrue(text, text.startsWith("Your brain is working at " + band[1]));
		}
	}
}
