/*
 * Plays short game effects through a SoundPool and an optional looping background track through a
 * MediaPlayer, from one shared instance. All effects are loaded into mSoundPoolMap at
 * construction, keyed by the constants below. Each play stores the returned stream id in
 * mStreamMap so that stopSound and stopAll can halt it later. Effects and music are each gated by
 * a SettingsService flag. cleanup releases both players and clears the singleton, so the next
 * getInstance builds a fresh one.
 */
package com.belmeza.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

import trust.bzwTest.R;
import trust.bzwTest.SettingsService;

/**
 * Manager for the playing sound in game. Based on SoundPool
 */
public class SoundManager {
	private MediaPlayer mediaPlayer;
	private SettingsService mSettingService;
	
	private static SoundManager _instance = null;

	// AudioManager used to get stream volume
	private AudioManager mAudioManager;

	// Current context for checking the resources
	private Context mContext;
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	/**
	 * Maps a sound key to the stream of its latest play. Replaying a key overwrites the entry, so
	 * only the newest stream of that key can be stopped.
	 */
	private HashMap<Integer, Integer> mStreamMap = new HashMap<Integer, Integer>();
	
	/**
	 * Keys into mSoundPoolMap. Key 1 is loaded too but has no constant here.
	 */
	public static final int SHOW_ERROR = 2;
	public static final int RIGHT_TOUCH = 3;
	public static final int LEVEL_FAILED = 4;
	public static final int BUTTON_PRESSED = 5;
	public static final int START_LEVEL = 6;
	
	private SoundManager(Context theContext) {
		init(theContext);
		mSettingService = SettingsService.getInstance(theContext);
 	}
	
	/**
	 * Synchronized so two threads can't both see null and build two instances. The first caller's
	 * Context is kept for the life of the instance.
	 */
	public synchronized static SoundManager getInstance(Context  theContext) {
		if (_instance == null) {
			_instance = new SoundManager(theContext);
		}
		return _instance;
	}

	private void init(Context theContext) {
		mContext = theContext;
		// At most four effect streams play at once, all on the music stream so they follow its
		// volume.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		loadSounds();
	}
	
	 public void stopAll(){
		 final Set<Integer> ids = mSoundPoolMap.keySet();
		 for (final Integer id : ids) {
			 stopSound(id);
		 }
		 if (mediaPlayer != null) {
			 mediaPlayer.pause();
		 }
	 }
	 
	 /**
	  * If playBgSound hasn't created a player yet, the exception is swallowed and nothing plays.
	  */
	 public void startBG(){
		 try {
			mediaPlayer.start();
		} catch (Exception e) {}
	 }
	 
	 /**
	  * A stopped MediaPlayer must be prepared again before start, so startBG after this does
	  * nothing. The pause in stopAll keeps the player resumable.
	  */
	 public void stopBG(){
		 try {
				mediaPlayer.stop();
			} catch (Exception e) {}
	 }
	 /**
	  * Load sound resources
	  */
	private void loadSounds() {
		mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.bang_1, 1));
		mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.button_error, 1));
		mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.button_lucky, 1));
		mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.disluck, 1));
		mSoundPoolMap.put(5, mSoundPool.load(mContext, R.raw.button_click, 1));
		mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.start_level, 1));
	}

	/**
	 * Play sound by the id, if sound is enabled in settings
	 * @param sound - the id of the sound to play
	 * @param speed - speed of the playing
	 */
	public void playSound(int sound, float speed) {
		if (mSettingService.isSoundOn()) {
			float volume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Scales the music-stream level to the 0..1 range that SoundPool expects. For example,
			// level 9 of a maximum of 15 gives 0.6 on both channels.
			volume = volume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Priority 1, loop 0 (play once), and a rate of speed.
			mStreamMap.put(sound, mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 1, 0, speed));
		}
	}

	/**
	 * Plays a sound once at normal speed
	 * @param sound - the id of the sound to play
	 */
	public void playLoopedSound(int sound) {
		float volume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		volume = volume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Unlike playSound, this ignores the sound-on setting.
		mStreamMap.put(sound, mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 1, 0, 1f));
	}

	/**
	 * Stop sound by given id
	 * @param id - id of the sound
	 */
	public void stopSound(int id) {
		Integer streamId = mStreamMap.get(id);
		if (streamId != null) {
			mSoundPool.stop(streamId);
		}
	}

	/**
	 * Cleanup the resources when sound no need anymore
	 */
	public void cleanup() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		// The pool is nulled after release, so this instance can't play again; callers must fetch
		// a new one through getInstance.
		mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mAudioManager.unloadSoundEffects();
		_instance = null;
	}

	public void playBgSound() {
		if (mSettingService.isMusicOn()) {
			if (!TextUtils.isEmpty(mSettingService.getMusicUri())) {
				Uri uri = Uri.parse(mSettingService.getMusicUri());
				if (mediaPlayer != null) {
					// Releases the previous track before creating a new one, so repeated calls
					// don't leak players.
					mediaPlayer.release();
				}
				// create returns null when the URI can't be opened, and then no music plays.
				mediaPlayer = MediaPlayer.create(mContext, uri);
				if (mediaPlayer != null) {
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
			}
		}
	}

}
