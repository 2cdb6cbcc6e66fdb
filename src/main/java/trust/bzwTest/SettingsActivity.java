/*
 * Settings screen that edits the sound, music and vibration switches, the background music track
 * and the background colour, writing each change through SettingsService at once. The toggles
 * start from the stored values, and onClick routes every control by view id. Picking music stops
 * background playback and opens a chooser for any audio item; onActivityResult then saves the pick
 * and decides whether to restart playback, so the two stay paired through
 * PICKUP_RINGTONE_ACTIVITY.
 */
package trust.bzwTest;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.belmeza.utils.SoundManager;

public class SettingsActivity extends DefaultActivity implements View.OnClickListener {
	
	/**
	 * Magnify animation loaded in onCreate and run on each clicked view.
	 */
	protected Animation anim = null;
	
	protected SettingsService settingsService;
	
	private static final int PICKUP_RINGTONE_ACTIVITY = 100;
	
	
	/**
	 * Dialog id shared by showDialog in onClick and the switch in onCreateDialog.
	 */
	protected static final int SELECT_COLOR_DOIALOG = 101;
	
	/**
	 * Saves the picked colour and repaints the container at once; other screens read it back
	 * through getBgkColor.
	 */
	protected ColorPickerDialog.OnColorChangedListener colorListener = new ColorPickerDialog.OnColorChangedListener() {
		
		@Override
		public void colorChanged(int color) {
			settingsService.saveBgkColor(color);
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.containerId);
			
			rl.setBackgroundColor(color);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		
		anim = AnimationUtils.loadAnimation(this, R.anim.magnify);
		
		
		settingsService = SettingsService.getInstance(getApplicationContext());
		
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.containerId);	
		
		rl.setBackgroundColor(settingsService.getBgkColor());
		
		
		// Makes the volume keys adjust the music stream while this screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Button selectMusic = (Button) findViewById(R.id.btnSelectMusic);
		selectMusic.setOnClickListener(this);
				
		Button selectColor = (Button) findViewById(R.id.btnSelectColor);
		selectColor.setOnClickListener(this);
		
		
		ToggleButton soundToggle = (ToggleButton) findViewById(R.id.togglePlaySound);
		soundToggle.setOnClickListener(this);
		soundToggle.setChecked(settingsService.isSoundOn());
		
		ToggleButton musicToggle = (ToggleButton) findViewById(R.id.toggleMusic);
		musicToggle.setOnClickListener(this);
		musicToggle.setChecked(settingsService.isMusicOn());
		
		ToggleButton vibrationToggle = (ToggleButton) findViewById(R.id.toggleVibration);
		vibrationToggle.setOnClickListener(this);
		vibrationToggle.setChecked(settingsService.isVibrationOn());
		
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
    protected Dialog onCreateDialog(int id) {
    	
		switch (id) {
		case SELECT_COLOR_DOIALOG:
			// The picker opens at 0xFF6D84B4, the same value getBgkColor returns when nothing is
			// saved, not at the current colour.
			return new ColorPickerDialog(this, colorListener, 0xFF6D84B4);
		}
    	
        return super.onCreateDialog(id);
    }
	
	@Override
	public void onClick(View v) {
  
		// Every click animates the view and plays the button sound before the action for that control.
		v.startAnimation(anim);
		SoundManager.getInstance(getApplicationContext()).playSound(SoundManager.BUTTON_PRESSED, 0);
		
		switch (v.getId()) {
		case R.id.togglePlaySound:
			settingsService.saveSoundOn(((ToggleButton) v).isChecked());
			SoundManager.getInstance(getApplicationContext()).playSound(SoundManager.BUTTON_PRESSED, 0);
			break;
		case R.id.toggleVibration:
			settingsService.saveVibrationOn(((ToggleButton) v).isChecked());
			break;
		case R.id.btnSelectMusic:
			// Background music is stopped before the chooser opens; onActivityResult starts it
			// again.
			SoundManager.getInstance(getApplicationContext()).stopBG();
			
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
			intent.setType("audio/*"); 
			startActivityForResult(Intent.createChooser(intent, "Select music"), PICKUP_RINGTONE_ACTIVITY);
			
			break;
		case R.id.toggleMusic:
				
				boolean musicOn = ((ToggleButton) v).isChecked();
				
				settingsService.saveMusicOn(musicOn);
				
				// The switch is saved first, then playback follows its new state.
				if (musicOn){
					SoundManager.getInstance(getApplicationContext()).playBgSound();
				}else{
					SoundManager.getInstance(getApplicationContext()).stopBG();
				}
				
				break;
		case R.id.btnSelectColor:
			showDialog(SELECT_COLOR_DOIALOG);
			break;
		}
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result other than OK, whatever the request, restarts the background music stopped
		// for the chooser and leaves the stored URI alone.
		if (resultCode != RESULT_OK){
			SoundManager.getInstance(getApplicationContext()).playBgSound();
			return;
		}
		
		if (requestCode == PICKUP_RINGTONE_ACTIVITY){
			Uri uri = data.getData();
			
		
			String strUri = uri.toString();
			
			if (strUri != null){
				settingsService.saveMusicUri(strUri);
				
				// With music off the new URI is only stored and nothing plays.
				if (settingsService.isMusicOn()){
					SoundManager.getInstance(getApplicationContext()).stopBG();
					SoundManager.getInstance(getApplicationContext()).playBgSound();
				}
			}
			
		}
		
	}

}
