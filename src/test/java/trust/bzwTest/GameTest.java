/*
 * Robolectric tests of the number memory game in FrameActivity. The Next button starts a
 * three-second countdown drawn on the board, then shows numbers that turn into circles a second
 * later; the player taps them in ascending order. Clearing a level adds one number to the next,
 * while a wrong tap reveals them all, costs an attempt and drops back a level. The helpers drive
 * this through the main looper's clock and DrawnView, and after three failures the summary hands
 * the score to ResultActivity.
 */
package trust.bzwTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.belmeza.utils.NumGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Kept so tests can pause and resume the same activity.
	 */
	private ActivityController<FrameActivity> controller;
	private FrameActivity game;
	private View board;
	private Button next;
	private SettingsService settings;

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		settings = SettingsService.getInstance(RuntimeEnvironment.getApplication());
	}

	private void start(Intent intent) {
		controller = Robolectric.buildActivity(FrameActivity.class, intent).setup();
		game = controller.get();
		board = game.findViewById(R.id.board);
		next = (Button) game.findViewById(R.id.btn_Next);
	}

	private void idle(long millis) {
		// Advances the main looper's clock, running the countdown and hiding steps posted with a
		// delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Presses the button and waits out the countdown; returns the numbers as shown, by size. */
	private List<float[]> showNumbers() {
		assertTrue(next.isEnabled());
		next.performClick();
		// Three seconds cover the countdown of 2, 1, 0 at one step per second.
		idle(3000);
		DrawnView shown = new DrawnView(board);
		List<float[]> cells = new ArrayList<float[]>();
		for (int i = 0; i < shown.texts.size(); i++) {
			float[] p = shown.places.get(i);
			// Each cell is number, x, y; the drawn position of the number is where a tap hits it.
			cells.add(new float[] { Integer.parseInt(shown.texts.get(i)), p[0], p[1] });
		}
		cells.sort((a, b) -> Float.compare(a[0], b[0]));
		// One more second hides the numbers, so the taps that follow are played blind.
		idle(1000);
		return cells;
	}

	private void tap(float[] cell) {
		// A single ACTION_DOWN at the cell's text position is what the board counts as a tap.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell[1], cell[2], 0));
	}

	/** Plays one level: in order after thinking thinkMillis, or with a wrong first tap. */
	private int playLevel(boolean right, long thinkMillis) throws InterruptedException {
		List<float[]> cells = showNumbers();
		Thread.sleep(thinkMillis); // the game times the player by the wall clock
		if (right) {
			for (float[] cell : cells) {
				tap(cell);
			}
		} else {
			// Taking the second-smallest first is always wrong, since the smallest is still
			// untapped.
			tap(cells.get(1));
		}
		return cells.size();
	}

	private int summaryScore() {
		assertTrue(next.getText().toString().startsWith("Summary"));
		next.performClick();
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertTrue(game.isFinishing());
		// A result of -1 means the score extra was missing.
		return result.getIntExtra(ResultActivity.SCORE, -1);
	}

	@Test
	public void playerCountsDownMemorisesTapsAndEndsOnTheSummary() throws Exception {
		start(new Intent());
		assertEquals("Start  ( Attempts left: 3 )", next.getText().toString());

		next.performClick();
		assertEquals(View.INVISIBLE, game.findViewById(R.id.howto_text).getVisibility());
		assertTrue(!next.isEnabled());
		for (String count : new String[] { "2", "1", "0" }) {
			// idle(0) runs only what is already due, so the board is read right after each count
			// step.
			idle(0);
			assertEquals(Arrays.asList(count), new DrawnView(board).texts);
			idle(1000);
		}
		DrawnView shown = new DrawnView(board);
		assertEquals(3, shown.texts.size());
		idle(1000);
		DrawnView hidden = new DrawnView(board);
		assertEquals(0, hidden.texts.size());
		assertEquals(3, hidden.circles);

		List<float[]> cells = new ArrayList<float[]>();
		for (int i = 0; i < 3; i++) {
			cells.add(new float[] { Integer.parseInt(shown.texts.get(i)), shown.places.get(i)[0], shown.places.get(i)[1] });
		}
		cells.sort((a, b) -> Float.compare(a[0], b[0]));
		tap(cells.get(0));
		// A right tap reveals its number again while the others stay hidden.
		assertEquals(1, new DrawnView(board).texts.size());
		tap(cells.get(1));
		tap(cells.get(2));
		// A cleared level keeps all three attempts.
		assertEquals("Next level   ( Attempts left: 3 )", next.getText().toString());
		assertTrue(next.isEnabled());

		List<float[]> four = showNumbers();
		assertEquals(4, four.size());
		tap(four.get(2));
		// A wrong tap reveals all four numbers and costs one attempt.
		assertEquals(4, new DrawnView(board).texts.size());
		assertEquals("Continue  ( Attempts left: 2 )", next.getText().toString());
		playLevel(false, 0);
		playLevel(false, 0);
		// Only the first level counted: 3 numbers cleared for 3 points, then three failed
		// attempts.
		assertEquals(3, summaryScore());
	}

	@Test
	public void levelScoreGrowsByThreeLosesAFifthPerRevisitAndItsBonusWhenSlow() throws Exception {
		start(new Intent());
		playLevel(true, 0); // 3 balls: 3
		playLevel(false, 0); // 4 balls failed, back to 3
		playLevel(true, 3000); // 3 again: 3 less a fifth = 2, slow: 0.65 of it, 1.3 in all
		playLevel(true, 0); // 4 balls: 9
		playLevel(true, 0); // 5 balls: 27
		playLevel(false, 0);
		playLevel(false, 0);
		// The slow level's 1.3 counts as 1; after 5 numbers, levels of 6 and then 5 fail, spending
		// the last two attempts.
		assertEquals(3 + 1 + 9 + 27, summaryScore());
	}

	@Test
	public void failuresAreKeptAndPauseSavesThemForAResumedGame() throws Exception {
		start(new Intent());
		playLevel(false, 0);
		controller.pause();
		// One failure leaves 2 tries, and the failed level size 3 fills the first slot of
		// getSucesses.
		assertEquals(2, settings.getMessageIndex());
		assertEquals(2, settings.getTries());
		assertArrayEquals(new int[] { 3, 0, 0 }, settings.getSucesses());

		// MODE 1 resumes the saved game with 2 attempts, at 2 numbers after the failed level of 3.
		start(new Intent().putExtra("MODE", 1));
		assertEquals("Start  ( Attempts left: 2 )", next.getText().toString());
		assertEquals(2, playLevel(false, 0));
		controller.pause();
		assertArrayEquals(new int[] { 3, 2, 0 }, settings.getSucesses());
		assertEquals(2, settings.getMessageIndex());
		// Pausing and resuming mid-game keeps the game's state, so the next level is still 2
		// numbers.
		controller.resume();
		assertEquals(2, playLevel(false, 0));
		assertEquals("Summary  ( Attempts left: 0 )", next.getText().toString());
		controller.pause();
		assertEquals(3, settings.getMessageIndex());
		// Once all attempts are spent, pause clears the saved sizes, and the next MODE 1 start is
		// a fresh game with 3 attempts.
		assertArrayEquals(new int[] { 0, 0, 0 }, settings.getSucesses());
		start(new Intent().putExtra("MODE", 1));
		assertEquals("Start  ( Attempts left: 3 )", next.getText().toString());
	}

	@Test
	public void tapsSoundAndVibrateOnlyWhenSwitchedOn() {
		start(new Intent());
		ShadowVibrator vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.Vibrator.class));
		List<float[]> cells = showNumbers();
		tap(cells.get(0));
		// A right tap vibrates for 30 ms, and together with the level start sound, button_lucky
		// was played.
		assertEquals(30, vibrator.getMilliseconds());
		ShadowSoundPool pool = shadowOf(soundPool());
		assertTrue(pool.wasResourcePlayed(R.raw.start_level));
		assertTrue(pool.wasResourcePlayed(R.raw.button_lucky));

		settings.saveSoundOn(false);
		settings.saveVibrationOn(false);
		pool.clearPlayed();
		// Skipping the second-smallest makes this a wrong tap, which with both switched off plays
		// no button_error and leaves the recorded vibration at 30 ms.
		tap(cells.get(2));
		assertEquals(30, vibrator.getMilliseconds());
		assertTrue(!pool.wasResourcePlayed(R.raw.button_error));
	}

	private android.media.SoundPool soundPool() {
		try {
			// Reads SoundManager's private mSoundPool by reflection to reach its shadow; a renamed
			// field fails the test with an AssertionError.
			java.lang.reflect.Field field = com.belmeza.utils.SoundManager.class.getDeclaredField("mSoundPool");
			field.setAccessible(true);
			return (android.media.SoundPool) field.get(com.belmeza.utils.SoundManager.getInstance(game));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void numGeneratorGivesDistinctAscendingNumbersInItsRange() {
		for (int round = 0; round < 50; round++) {
			int[] nums = new NumGenerator(0, 20).shufle(12);
			assertEquals(12, nums.length);
			for (int i = 0; i < nums.length; i++) {
				assertTrue(nums[i] >= 0 && nums[i] < 20);
				assertTrue(i == 0 || nums[i] > nums[i - 1]);
			}
		}
		// With the range exactly as large as count every number is picked, so the result is fully
		// determined.
		assertArrayEquals(new int[] { 5, 6, 7 }, new NumGenerator(5, 8).shufle(3));
	}
}
