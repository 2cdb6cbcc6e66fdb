/*
 * Robolectric tests of the My Progress chart: ages are stored through SettingsService, Main's
 * progress button opens MyScoresActivity, and its chart view is drawn into a DrawnView so the
 * drawn texts and line colours can be checked.
 */
package trust.bzwTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

	@Before
	public void setUp() throws Exception {
		// Starts each test from fresh shared state, which the empty-chart test relies on to find
		// no stored ages.
		Singletons.reset();
	}

	private DrawnView openMyProgress() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.btnProgress).performClick();
		// Built from the intent Main actually started, so any extras it set reach
		// MyScoresActivity.
		MyScoresActivity scores = Robolectric.buildActivity(MyScoresActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		return new DrawnView(scores.findViewById(R.id.scoreChart));
	}

	@Test
	public void myProgressDrawsTheStoredAgesAsALine() {
		SettingsService store = SettingsService.getInstance(RuntimeEnvironment.getApplication());
		store.addProgressScore(35.0);
		store.addProgressScore(20.5);
		store.addProgressScore(18.0);
		DrawnView chart = openMyProgress();
		assertTrue(chart.texts.containsAll(Arrays.asList("Brain Age", "Time", "Brain age")));
		// Ten labels from 10 to 100 are expected whatever the ages, and below them one numbered
		// label per stored age, 1 to 3.
		assertTrue(chart.texts.containsAll(Arrays.asList("10", "20", "30", "40", "50", "60", "70", "80", "90", "100")));
		assertTrue(chart.texts.containsAll(Arrays.asList("1", "2", "3")));
		assertFalse(chart.texts.contains("Not enough information yet!"));
		int red = RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_red);
		// Exactly one path is drawn, in color_red, so the three ages form a single line.
		assertEquals(Collections.singletonList(red), chart.lineColors);
	}

	@Test
	public void myProgressWithNoAgesSaysSo() {
		DrawnView chart = openMyProgress();
		assertTrue(chart.texts.contains("Not enough information yet!"));
		assertTrue(chart.lineColors.isEmpty());
	}
}
