/*
 * Robolectric tests of SettingsService and the settings screen. setUp clears the singletons and
 * registers media with ShadowMediaPlayer: two songs that load and play, and one whose loading
 * throws IOException. The screen tests check that each toggle starts from the store and saves on
 * every click, that the music toggle and the audio picker drive the MediaPlayer held by
 * SoundManager, and that the colour dialog saves the colour and applies it here and on Main. The
 * store tests check defaults, read-back and the parsing of the progress list.
 */
package trust.bzwTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The URIs matter only as keys for the media info and the exception registered in setUp.
	 */
	private static final Uri SONG = Uri.parse("content://media/external/audio/media/7");
	private static final Uri OTHER_SONG = Uri.parse("content://media/external/audio/media/8");
	private static final Uri DELETED_SONG = Uri.parse("content://media/external/audio/media/9");

	private Context app;
	private SettingsService store;

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		app = RuntimeEnvironment.getApplication();
		store = SettingsService.getInstance(app);
		for (Uri song : new Uri[] { SONG, OTHER_SONG }) {
			// Robolectric's MediaPlayer only handles data sources it has been told about;
			// MediaInfo(60000, 0) gives a 60 s duration and no preparation delay, so prepare
			// completes at once.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		// Setting this URI as a data source throws the IOException, which drives the music code
		// down its failure path.
		ShadowMediaPlayer.addException(DataSource.toDataSource(app, DELETED_SONG), new java.io.IOException("deleted"));
	}

	/**
	 * SoundManager keeps its player in a private field, so the test reads it by reflection; it is
	 * null when the manager holds no player.
	 */
	private static MediaPlayer music() throws Exception {
		java.lang.reflect.Field field = com.belmeza.utils.SoundManager.class.getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		return (MediaPlayer) field.get(com.belmeza.utils.SoundManager.getInstance(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void togglesStartFromTheStoreSaveEachClickAndMusicFollowsItsToggle() throws Exception {
		// Values saved before the activity is built are what its toggles show on create: sound
		// keeps its default true, music its default false, and vibration shows the saved false.
		store.saveVibrationOn(false);
		store.saveMusicUri(SONG.toString());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ToggleButton sound = (ToggleButton) settings.findViewById(R.id.togglePlaySound);
		ToggleButton musicToggle = (ToggleButton) settings.findViewById(R.id.toggleMusic);
		ToggleButton vibration = (ToggleButton) settings.findViewById(R.id.toggleVibration);
		assertTrue(sound.isChecked());
		assertFalse(musicToggle.isChecked());
		assertFalse(vibration.isChecked());

		// One click flips a toggle and saves the new value straight away, without leaving the
		// screen.
		sound.performClick();
		vibration.performClick();
		assertFalse(store.isSoundOn());
		assertTrue(store.isVibrationOn());

		// Turning music on plays the URI saved in the store.
		musicToggle.performClick();
		assertTrue(store.isMusicOn());
		assertTrue(music().isPlaying());
		assertEquals(DataSource.toDataSource(app, SONG), shadowOf(music()).getDataSource());
		musicToggle.performClick();
		assertFalse(store.isMusicOn());
		// Turning it off stops the same player rather than dropping it.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music()).getState());

		// When the saved URI cannot be loaded, the toggle still records music as on, but
		// SoundManager ends up with no player.
		store.saveMusicUri(DELETED_SONG.toString());
		musicToggle.performClick();
		assertTrue(store.isMusicOn());
		assertNull(music());
	}

	@Test
	public void selectMusicSavesTheChosenTrackAndACancelRestartsTheMusic() throws Exception {
		store.saveMusicOn(true);
		store.saveMusicUri(SONG.toString());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		settings.findViewById(R.id.btnSelectMusic).performClick();
		// The picker is a chooser wrapping a GET_CONTENT request for any audio type, started for a
		// result.
		Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("audio/*", pick.getType());
		// A cancel keeps the saved URI and starts the music again on it.
		shadowOf(settings).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertTrue(music().isPlaying());
		assertEquals(SONG.toString(), store.getMusicUri());
		// The first player is kept to show that choosing a new track releases it: END is the state
		// a released player reaches.
		MediaPlayer first = music();

		settings.findViewById(R.id.btnSelectMusic).performClick();
		chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
		// A picked track replaces the saved URI and plays on a new player.
		shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(OTHER_SONG));
		assertEquals(OTHER_SONG.toString(), store.getMusicUri());
		assertTrue(music().isPlaying());
		assertEquals(DataSource.toDataSource(app, OTHER_SONG), shadowOf(music()).getDataSource());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void pickedColourIsSavedShownAtOnceAndOnTheMainMenu() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.btnSelectColor).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// The dialog's content view holds one group whose children are the colour buttons.
		ViewGroup swatches = (ViewGroup) picker.findViewById(android.R.id.content);
		swatches = (ViewGroup) swatches.getChildAt(0);
		Button chosen = null;
		for (int i = 0; i < swatches.getChildCount(); i++) {
			Button swatch = (Button) swatches.getChildAt(i);
			int color = ((ColorDrawable) swatch.getBackground()).getColor();
			// Only the button of 0xFF6D84B4, the colour getBgkColor returns when nothing is saved,
			// carries text.
			assertEquals(color == 0xFF6D84B4, swatch.getText().length() > 0);
			if (color == 0xFF2E7D32) {
				chosen = swatch;
			}
		}
		assertNotNull(chosen);
		chosen.performClick();
		// Dismissal goes through the main looper, so idle runs it before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picker.isShowing());
		assertEquals(0xFF2E7D32, store.getBgkColor());
		// The colour is applied to the open screen at once, and a Main built afterwards reads it
		// from the store.
		assertEquals(0xFF2E7D32, ((ColorDrawable) settings.findViewById(R.id.containerId).getBackground()).getColor());

		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(0xFF2E7D32, ((ColorDrawable) main.findViewById(R.id.containerId).getBackground()).getColor());
	}

	@Test
	public void storeDefaultsAreThoseItsCommentsGive() {
		// The store here was built after the reset with nothing saved, so every getter returns its
		// fallback, for example 3 for the message index and an empty list of progress scores.
		assertTrue(store.isSoundOn());
		assertFalse(store.isMusicOn());
		assertTrue(store.isVibrationOn());
		assertTrue(store.isShakeOn());
		assertEquals(0xFF6D84B4, store.getBgkColor());
		assertEquals("", store.getMusicUri());
		assertEquals(3, store.getMessageIndex());
		assertEquals(0, store.getTries());
		assertEquals(0, store.loadSuccessCount());
		assertArrayEquals(new int[] { 0, 0, 0 }, store.getSucesses());
		assertEquals("", store.loadAnswers());
		assertFalse(store.isMessageFavorite(42));
		assertEquals(Collections.emptyList(), store.getProgressScore());
	}

	@Test
	public void everySavedValueReadsBack() {
		store.saveSoundOn(false);
		store.saveMusicOn(true);
		store.saveVibrationOn(false);
		store.saveShakeOn(false);
		store.saveBgkColor(0xFF000000);
		store.saveMusicUri("content://song");
		store.saveMessageIndex(7);
		store.saveTries(1);
		// The three counts come back as one array from getSucesses, in the order saved.
		store.saveSuccessCount(4, 5, 6);
		store.saveAnswers("1;2");
		// Favourites are kept per message id: clearing 43 leaves 42 marked.
		store.setFavoriteMessage(42, true);
		store.setFavoriteMessage(43, true);
		store.setFavoriteMessage(43, false);
		// Progress scores keep insertion order, 110.0 before 35.5; they are not sorted.
		store.addProgressScore(110.0);
		store.addProgressScore(35.5);
		assertFalse(store.isSoundOn());
		assertTrue(store.isMusicOn());
		assertFalse(store.isVibrationOn());
		assertFalse(store.isShakeOn());
		assertEquals(0xFF000000, store.getBgkColor());
		assertEquals("content://song", store.getMusicUri());
		assertEquals(7, store.getMessageIndex());
		assertEquals(1, store.getTries());
		assertArrayEquals(new int[] { 4, 5, 6 }, store.getSucesses());
		assertEquals("1;2", store.loadAnswers());
		assertTrue(store.isMessageFavorite(42));
		assertFalse(store.isMessageFavorite(43));
		assertEquals(Arrays.asList(110.0, 35.5), store.getProgressScore());
	}

	@Test
	public void progressListSkipsEntriesThatDoNotParse() {
		// Writes straight to the preferences file and PROGRESS_SCORES key that the store reads. Of
		// the entries separated by ';', x and the empty one are skipped, leaving 35.0 and 40.5 in
		// order.
		app.getSharedPreferences("bla_sexspecialist_settings", Context.MODE_PRIVATE).edit()
				.putString("PROGRESS_SCORES", "35.0;x;;40.5").commit();
		assertEquals(Arrays.asList(35.0, 40.5), store.getProgressScore());
	}
}
