/*
 * Shows a full-screen lose image and, when the sound preference allows, plays a lose tune at half
 * volume. A touch-down vibrates for 100 ms if vibration is enabled. The first touch-up stops the
 * tune, plays a paddle click and opens the activity whose class name is stored in the region
 * preference. Leaving the screen in any way stops and releases the tune and finishes the activity,
 * so it is never resumed.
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
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class LoseScreen extends Activity
{
	/**
	 * Created in onCreate and released in onPause, so it is not usable once the screen has been
	 * paused.
	 */
	MediaPlayer losesong;
	/**
	 * Set on the first touch-up so that later touch-ups cannot launch the region menu a second
	 * time.
	 */
	boolean touched = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		losesong = MediaPlayer.create(LoseScreen.this, R.raw.losesong);
		losesong.setVolume(0.5f, 0.5f);

		// An empty preference value is treated the same as on.
		if (Util.getStringPreference(this, "sound").equals("") || Util.getStringPreference(this, "sound").equals("on"))
			losesong.start();

		// Window features must be requested before setContentView below, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bitmap lose = BitmapFactory.decodeResource(this.getApplicationContext().getResources(), R.drawable.lose);
		
		ImageView iv = new ImageView(this);
		
		iv.setImageBitmap(lose);
		
		setContentView(iv);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (Util.getStringPreference(this, "vibrate").equals("") || Util.getStringPreference(this, "vibrate").equals("on"))
			{
				Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibe.vibrate(100);
			}
		}

		if (touched == false)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				if (Util.getStringPreference(this, "sound").equals("") || Util.getStringPreference(this, "sound").equals("on"))
				{
					losesong.stop();
					MediaPlayer paddle = MediaPlayer.create(LoseScreen.this, R.raw.paddle);
					paddle.setOnCompletionListener(MediaPlayer::release);
					paddle.start();

				}
				touched = true;
				Intent myIntent = new Intent();
				
				// Return to the menu of the region the player was in
				myIntent.setClassName(R.class.getPackage().getName(), R.class.getPackage().getName() + "." + Util.getStringPreference(this,"region"));

                startActivity(myIntent);
				
			}

		}
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (Util.getStringPreference(this, "sound").equals("") || Util.getStringPreference(this, "sound").equals("on"))
			losesong.stop();
		losesong.release();

		if (!isFinishing())
		{
			finish();
		}

	}

}
