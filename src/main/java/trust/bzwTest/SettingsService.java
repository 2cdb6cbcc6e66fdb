/*
 * Wraps one private SharedPreferences file for the app's settings, scores and favourites behind a
 * single lazily created instance. Each save method opens an editor, writes its keys and commits,
 * and each getter supplies its own default when a key is absent. The progress list is kept as one
 * semicolon-joined string that addProgressScore appends to and getProgressScore parses.
 * Separately, static size fields are set by initDIPs or reinit, whichever ran last.
 */
package trust.bzwTest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.util.ArrayList;

public class SettingsService {
	
	/**
	 * The stored values live under these key strings, so renaming one drops whatever was saved
	 * under the old name.
	 */
	private static final String PROGRESS_SCORES = "PROGRESS_SCORES";

	private static final String MUSIC_URI = "MUSIC_URI";

	private static final String PREFS_NAME = "bla_sexspecialist_settings";
	
	private static final String BACKGROUND_COLOR = "BACKGROUND_COLOR";
	
	private static final String SOUND_ON = "SOUND_ON";
	
	private static final String SHAKE_ON = "SHAKE_ON";
	
	private static final String VIBRATION_ON = "VIBRATION_ON";
	
	private static final String MUSIC_ON = "MISIC_ON";
	
	
	private static final String INDEX_MESSAGE = "index_message";
	
	private static final String GIVEN_ANSWERS = "given_answers";
	
	private static final String SUCCESS_COUNT = "success_count";
	private static final String TRIES = "tries";
	
	private static final String FIRST = "first";
	private static final String SECOND = "second";
	private static final String THIRD = "third";
	
	private SharedPreferences mSettings;

	/**
	 * Shared by every caller in the process and zero until initDIPs or reinit runs.
	 */
	public static float BIG_ELIPSE_SIZE;
	public static float BIG_TEXT_SIZE;
	public static float REG_TEXT_SIZE;
	public static int X_TEXT_OFFSET;
	public static int Y_TEXT_OFFSET;

	public static int BIG_ELIPSE_WIDTH;
	public static int REG_RADIUS;

	public static int GAP;

	/**
	 * Sets fixed sizes; the offsets follow REG_TEXT_SIZE and must come after it: -35/3 truncates
	 * to -11 and 35/2.7 to 12.
	 */
	public static void initDIPs(Activity activity) {

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		BIG_ELIPSE_SIZE = 45 ;
		BIG_TEXT_SIZE = 40 ;
		REG_TEXT_SIZE = 35 ;

		BIG_ELIPSE_WIDTH = 35 ;
		REG_RADIUS = 35 ;
		
		GAP = 6;
		
		X_TEXT_OFFSET = (int) (-REG_TEXT_SIZE / 3 );
		Y_TEXT_OFFSET = (int) (REG_TEXT_SIZE / 2.7);
	}
	
	/**
	 * Same fields at 0.6 scale with a smaller gap: REG_TEXT_SIZE 21 gives offsets -7 and 7.
	 */
	public static void  reinit () {
		BIG_ELIPSE_SIZE = 45 * 0.6f;
		BIG_TEXT_SIZE = 40 * 0.6f;
		REG_TEXT_SIZE = 35 * 0.6f;

		BIG_ELIPSE_WIDTH = (int) (35 * 0.6f);
		REG_RADIUS = (int) (35 * 0.6f);
		
		GAP = 3;
		
		X_TEXT_OFFSET = (int) (-REG_TEXT_SIZE / 3 );
		Y_TEXT_OFFSET = (int) (REG_TEXT_SIZE / 2.7);
	}
	
	private static SettingsService sInstance = null;


	/**
	 * Private so instances only come from getInstance; the first caller's context opens the file
	 * and later contexts are ignored.
	 */
	private SettingsService(Context context){
		mSettings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public static SettingsService getInstance(Context context){
		if (sInstance == null){
			sInstance = new SettingsService(context);
		}
		
		return sInstance;
	}

	public int getMessageIndex() {
		return mSettings.getInt(INDEX_MESSAGE, 3);
	}
	
	/**
	 * Like every save here it uses commit(), which writes to storage before returning, unlike
	 * apply().
	 */
	public void saveMessageIndex(int index){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt(INDEX_MESSAGE, index);
		// Commit the edits!
		editor.commit();
	}

	/**
	 * The key is the id in decimal, so id 7 is stored under "7" as 1 or 0; isMessageFavorite
	 * treats a missing key as 0.
	 */
	public void setFavoriteMessage(int msgId, boolean isFavorite) {
		
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt(msgId + "", (isFavorite) ? 1 : 0);
		// Commit the edits!
		editor.commit();
	}
	
	public boolean isMessageFavorite(int msgId){
		return mSettings.getInt(msgId + "", 0) == 1;
	}
	
	public void saveAnswers(String answers){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString(GIVEN_ANSWERS, answers);
		// Commit the edits!
		editor.commit();
	}
	
	public String loadAnswers(){
		return mSettings.getString(GIVEN_ANSWERS, "");
	}
	
	public void saveSuccessCount(int first, int second, int third){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt(FIRST, first);
		editor.putInt(SECOND, second);
		editor.putInt(THIRD, third);
		// Commit the edits!
		editor.commit();
	}
	
	/**
	 * Returns the three counters in FIRST, SECOND, THIRD order, with 0 for any never saved.
	 */
	public int[] getSucesses(){
		int[] sucess = new int[3];
		sucess[0] = mSettings.getInt(FIRST, 0);
		sucess[1] = mSettings.getInt(SECOND, 0);
		sucess[2] = mSettings.getInt(THIRD, 0);
		return sucess;
	}
	
	public int loadSuccessCount(){
		return mSettings.getInt(SUCCESS_COUNT, 0);
	}
	
	
	public int getTries(){
		return mSettings.getInt(TRIES, 0);
	}
	
	public void saveTries(int tries){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt(TRIES, tries);
		// Commit the edits!
		editor.commit();
	}
	
	
	public int getBgkColor(){
		return mSettings.getInt(BACKGROUND_COLOR, 0xFF6D84B4);
	}
	
	public void saveBgkColor(int color){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt(BACKGROUND_COLOR, color);
		// Commit the edits!
		editor.commit();
	}
	
	public void saveSoundOn(boolean on){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean(SOUND_ON, on);

		// Commit the edits!
		editor.commit();
	}
	
	public void saveMusicOn(boolean on){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean(MUSIC_ON, on);

		// Commit the edits!
		editor.commit();
	}
	
	public void saveVibrationOn(boolean on){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean(VIBRATION_ON, on);

		// Commit the edits!
		editor.commit();
	}
	
	public void saveShakeOn(boolean on){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean(SHAKE_ON, on);

		// Commit the edits!
		editor.commit();
	}
	
	/**
	 * Sound, vibration and shake default to on, music to off.
	 */
	public boolean isSoundOn(){
		return mSettings.getBoolean(SOUND_ON, true);
	}
	
	public boolean isMusicOn(){
		return mSettings.getBoolean(MUSIC_ON, false);
	}
	
	public boolean isVibrationOn(){
		return mSettings.getBoolean(VIBRATION_ON, true);
	}
	
	public boolean isShakeOn(){
		return mSettings.getBoolean(SHAKE_ON, true);
	}
	
	public String getMusicUri(){
		return mSettings.getString(MUSIC_URI, "");
	}
	
	public void saveMusicUri(String uri){
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString(MUSIC_URI, uri);

		// Commit the edits!
		editor.commit();
	}
	
	/**
	 * Appends to the semicolon list: the first score, e.g. 35.0, is stored as "35.0" and the next,
	 * 107.0, makes it "35.0;107.0".
	 */
	public void addProgressScore(double score){
		SharedPreferences.Editor editor = mSettings.edit();
		
		// Reads the current list before writing, since the whole string is replaced.
		String scores = mSettings.getString(PROGRESS_SCORES, "");
		
		if (scores.length() > 0){
			scores += ";" + String.valueOf(score);
		}else{
			scores = String.valueOf(score); 
		}
		editor.putString(PROGRESS_SCORES, scores);

		// Commit the edits!
		editor.commit();
	}
	
	/**
	 * Returns the scores in the order they were added; an empty or missing entry gives an empty
	 * list.
	 */
	public ArrayList<Double> getProgressScore(){
		
		ArrayList<Double> retVal = new ArrayList<Double>();
		
		String scores = mSettings.getString(PROGRESS_SCORES, "");
		
		if (scores.length() > 0){
			String[] arrScores = scores.split(";");
			
			if (arrScores != null){
				for (String score : arrScores) {
					// A part that fails to parse, such as an empty one, is skipped rather than
					// ending the read.
					try {
						Double dblScore = Double.parseDouble(score);
						
						retVal.add(dblScore);
					} catch (NumberFormatException e) {
					}
				}
				
				return retVal;
			}
		}
		
		
		return retVal;
	}
}
