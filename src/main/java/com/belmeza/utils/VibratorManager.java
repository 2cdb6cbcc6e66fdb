/*
 * A lazily created shared wrapper that vibrates for the given number of milliseconds, but only
 * when the vibration setting is on. LONG and SHORT are ready-made durations.
 */
package com.belmeza.utils;

import android.content.Context;
import android.os.Vibrator;

import trust.bzwTest.SettingsService;

public class VibratorManager {
	protected Vibrator vibrator;
	protected SettingsService settingsService;
	
	private static VibratorManager instance;
	/**
	 * Not synchronized; the Context passed on the first call is the one kept.
	 */
	public static VibratorManager getInstance(Context c) {
		if (instance == null) {
			instance = new VibratorManager(c);
		}
		return instance;
	}
	
	private VibratorManager(Context c) {
		vibrator = (Vibrator)c.getSystemService(Context.VIBRATOR_SERVICE);
		settingsService = SettingsService.getInstance(c);
	}
	
	public void vibrate(long milis) {
		if (settingsService.isVibrationOn()) {
	    vibrator.vibrate(milis);
		}
  }

	
	public static final long LONG = 200l;
	public static final long SHORT = 30l;
	
}
