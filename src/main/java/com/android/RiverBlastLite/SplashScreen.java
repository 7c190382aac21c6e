/*
 * Shows the full-screen splash view and waits for one tap to open the main menu. A press vibrates
 * and a release plays a click, each only when its preference is unset or "on". The release then
 * starts MainMenu and stops the view's drawing thread, after which touches are ignored. Leaving
 * the screen also stops the thread and finishes the activity.
 */
package com.android.RiverBlastLite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends Activity {
	private SplashScreenView splashScreenView;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The thread exists only after the view's surface has been created, and stopping it on
		// release is what makes later taps do nothing.
		if (splashScreenView.getSlashScreenThread().isRunning()) {
			// button down, vibrate
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (Util.getStringPreference(this, "vibrate").equals("")
						|| Util.getStringPreference(this, "vibrate")
								.equals("on")) {
					Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibe.vibrate(100);
				}
			}
			// button up
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// if no sound or sound on play sound
				if (Util.getStringPreference(this, "sound").equals("")
						|| Util.getStringPreference(this, "sound").equals("on")) {
					MediaPlayer mp = MediaPlayer.create(this, R.raw.paddle);
					// Each click gets its own player, which frees itself once playback completes.
					mp.setOnCompletionListener(MediaPlayer::release);
					mp.start();
				}

				Intent i = new Intent(this, MainMenu.class);
				startActivity(i);
				// Clearing the flag ends the drawing loop after its current frame and turns this
				// handler into a no-op.
				splashScreenView.getSlashScreenThread().setRunning(false);
			}
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this has to come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		splashScreenView = new SplashScreenView(this);
		splashScreenView.setActivity(this);
		setContentView(splashScreenView);
		// set lite version flag
		Util.putStringPreference(this, "liteVersion", "true");
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			splashScreenView.getSlashScreenThread().setRunning(false);
			// Finishing here keeps the splash from being resumed when the user comes back.
			if (!isFinishing())
				finish();
		} catch (Exception e) {
			Log.w(getClass().getName(), e);
		}
	}
}
