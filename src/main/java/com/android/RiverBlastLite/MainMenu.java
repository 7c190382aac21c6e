/*
 * Main menu screen that draws a full-screen menu image and maps taps on three fixed screen boxes
 * to the region menu, about and instructions activities. A touch-down vibrates for 100 ms when
 * vibration is enabled. A touch-up does the hit test, and a paddle click plays only if a box was
 * hit and sound is enabled.
 */
package com.android.RiverBlastLite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class MainMenu extends Activity {
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Bitmap mainmenu = BitmapFactory.decodeResource(getResources(),
				R.drawable.mainmenu);
		
		ImageView iv = new ImageView(this);

		iv.setImageBitmap(mainmenu);

		setContentView(iv);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (Util.getStringPreference(this, "vibrate").equals("")
					|| Util.getStringPreference(this, "vibrate").equals("on")) {
				Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibe.vibrate(100);
			}
		}
		
		if (event.getAction() == MotionEvent.ACTION_UP) {

			// A zero-size rectangle at the touch point, so Rect.intersect succeeds only when the
			// point lies strictly inside a box; for example, x=30 misses m1 but x=31 hits it.
			Rect test = new Rect(
					(int) event.getX() , // Left
					(int) event.getY(),   // Top
					(int) event.getX() ,   // Right
					(int) event.getY()  // Bottom
			);

			// These are fixed pixel coordinates, not scaled to screen size. The three boxes do not
			// overlap, so at most one activity starts per tap.
			Rect m1 = new Rect(30, 70, 290, 160);
			Rect m2 = new Rect(30, 190, 290, 290);
			Rect m3 = new Rect(30, 315, 290, 415);
			
			
			boolean push = false;
			
			
			if (test.intersect(m1)) {
				Intent myIntent = new Intent(MainMenu.this, RegionMenu.class);
				startActivity(myIntent);
				push = true;
			}

			if (test.intersect(m2)) {
				Intent myIntent = new Intent(MainMenu.this, About.class);
				startActivity(myIntent);
				push = true;
			}

			if (test.intersect(m3)) {
				Intent myIntent = new Intent(MainMenu.this, Instructions.class);
				startActivity(myIntent);
				push = true;
			}
			
			if (push && (Util.getStringPreference(this, "sound").equals("")
					|| Util.getStringPreference(this, "sound").equals("on"))) {
				MediaPlayer paddle = MediaPlayer.create(MainMenu.this,
						R.raw.paddle);
				// Each click gets its own player, which is freed once it finishes playing.
				paddle.setOnCompletionListener(MediaPlayer::release);
				paddle.start();
			}

		}

		return true;

	}

}
