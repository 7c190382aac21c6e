/*
 * Shows the win image full screen while the win song plays at half volume, if sound is enabled. A
 * press vibrates when vibrate is unset or "on". The first release stops the song, plays a click
 * and opens the activity named by the stored "region" preference, and later releases do nothing.
 * Pausing stops and releases the song and finishes the activity.
 */
package com.android.RiverBlastLite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class WinScreen extends Activity {

	MediaPlayer winsong;

	/**
	 * Set on the first release so that repeated taps cannot start the region activity more than
	 * once.
	 */
	boolean touched = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		winsong = MediaPlayer.create(this, R.raw.winsong);
		winsong.setVolume(0.5f, 0.5f);
		if (Util.getStringPreference(this, "sound").equals("")
				|| Util.getStringPreference(this, "sound").equals("on")) {
			winsong.start();
		}

		// This must run before setContentView below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bitmap win = BitmapFactory.decodeResource(this.getApplicationContext()
				.getResources(), R.drawable.win);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(win);
		setContentView(imageView);

	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// button down, vibrate
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			if (Util.getStringPreference(this, "vibrate").equals("")
					|| Util.getStringPreference(this, "vibrate").equals("on")) {
				Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibe.vibrate(100);
			}
		}

		if (!touched) {
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				// if no sound or sound on play sound
				if (Util.getStringPreference(this, "sound").equals("")
						|| Util.getStringPreference(this, "sound").equals("on")) {
					winsong.stop();
					MediaPlayer mp = MediaPlayer.create(this, R.raw.paddle);
					mp.setOnCompletionListener(MediaPlayer::release);
					mp.start();
				}

				touched = true;

				// go back to the activity of the stored region
				Intent myIntent = new Intent();
				// The class name is the R package name, then ".", then the region value, so a
				// stored region "Foo" opens <package>.Foo.
				myIntent.setClassName(
						R.class.getPackage().getName(),
						R.class.getPackage().getName()
								+ "."
								+ Util.getStringPreference(this, "region"));
				startActivity(myIntent);
			}
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The song is released on every pause, so this activity cannot play it again, and
		// finishing it keeps it from being resumed.
		try {
			if (Util.getStringPreference(this, "sound").equals("")
					|| Util.getStringPreference(this, "sound").equals("on"))
				winsong.stop();
			winsong.release();
			if (!isFinishing())
				finish();
		} catch (Exception e) {
			Log.w(getClass().getName(), e);
		}
	}

}
