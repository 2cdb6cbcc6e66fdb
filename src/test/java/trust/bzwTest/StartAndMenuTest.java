/*
 * Robolectric tests of the splash screen's timed hand-off to Main and of the main menu. The menu
 * takes its background from SettingsService, and its buttons start the game, settings, progress
 * and market screens. Time is advanced with the paused main looper's idleFor, and started intents
 * are read back one by one from the shadow activity.
 */
package trust.bzwTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
	}

	@Test
	public void logoCountsDownThenOpensMainAndFinishes() {
		ActivityController<Logo> controller = Robolectric.buildActivity(Logo.class).setup();
		Logo logo = controller.get();
		// At 3000 ms nothing has been started yet. After 300 ms more, 3300 in all, Main is started
		// and the logo finishes, so the delay lies between the two.
		shadowOf(logo.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(null, shadowOf(logo).getNextStartedActivity());

		shadowOf(logo.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void mainMenuButtonsOpenTheirScreensOnTheSettingsBackground() {
		// Saved before Main is built, so the value is there when the screen sets its background.
		SettingsService.getInstance(RuntimeEnvironment.getApplication()).saveBgkColor(0xFF112233);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(0xFF112233, ((ColorDrawable) main.findViewById(R.id.containerId).getBackground()).getColor());

		main.findViewById(R.id.btnNewGame).performClick();
		Intent game = shadowOf(main).getNextStartedActivity();
		assertEquals(FrameActivity.class.getName(), game.getComponent().getClassName());
		// A new game starts FrameActivity with no MODE extra, while the result screen's button
		// passes MODE 0.
		assertTrue(!game.hasExtra("MODE"));

		main.findViewById(R.id.btnSettings).performClick();
		assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.btnProgress).performClick();
		assertEquals(MyScoresActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.btnMoreGames).performClick();
		// The more-games button opens a market search for the publisher rather than an app screen.
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:ExamplePublisher", market.getDataString());
	}
}
