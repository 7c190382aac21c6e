/*
 * Level select for the plains region. PlainsMenuView draws the background and lock icons; this
 * activity only hit-tests taps against five stacked full-width rows. Choosing an open row stores
 * that level's raw resource id under the gameLevel int preference and starts Game; a locked row
 * shows a dialog instead. Level 1 is always open, and levels 2 to 5 open only when their numbered
 * preference key holds exactly unlocked.
 */
package com.android.RiverBlastLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class PlainsMenu extends Activity {
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		PlainsMenuView plainsMenuView = new PlainsMenuView(
				this.getApplicationContext());

		setContentView(plainsMenuView);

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

			boolean push = false;

			// A zero-size rectangle at the tap, so intersect succeeds only when the point is
			// strictly inside a row; for example, y=250 satisfies 217 < 250 < 282 and picks level
			// 2.
			Rect xyPos = new Rect((int) event.getX(), (int) event.getY(),
					(int) event.getX(), (int) event.getY());

			// Row edges are fixed pixel values. Because the test is strict, a tap exactly on a
			// row's top or bottom edge, such as y=216 or y=217, matches no row.
			Rect level1 = new Rect(1, 151, 320, 216);
			Rect level2 = new Rect(1, 217, 320, 282);
			Rect level3 = new Rect(1, 283, 320, 349);
			Rect level4 = new Rect(1, 350, 320, 414);
			Rect level5 = new Rect(1, 415, 320, 480);

			if (xyPos.intersect(level1)) {
				// Level 1 needs no unlock check. The chosen level travels through this preference,
				// since the intent below carries no extras.
				Util.putIntPreference(this, "gameLevel", R.raw.plains_1);

				Intent myIntent = new Intent(PlainsMenu.this, Game.class);
				startActivity(myIntent);
				this.setResult(RESULT_OK);
				push = true;
			}
			if (xyPos.intersect(level2)) {
				// Any value other than exactly unlocked, including an empty one, counts as locked.
				if (Util.getStringPreference(getApplicationContext(),
						"2130903049").equals("unlocked")) {
					Util.putIntPreference(this, "gameLevel", R.raw.plains_2);

					Intent myIntent = new Intent(PlainsMenu.this, Game.class);
					startActivity(myIntent);
					this.setResult(RESULT_OK);
					push = true;
				} else {
					showLockedDialog();
				}
			}
			if (xyPos.intersect(level3)) {
				if (Util.getStringPreference(getApplicationContext(),
						"2130903050").equals("unlocked")) {
					Util.putIntPreference(this, "gameLevel", R.raw.plains_3);

					Intent myIntent = new Intent(PlainsMenu.this, Game.class);
					startActivity(myIntent);
					this.setResult(RESULT_OK);
					push = true;
				} else {
					showLockedDialog();
				}
			}
			if (xyPos.intersect(level4)) {
				if (Util.getStringPreference(getApplicationContext(),
						"2130903051").equals("unlocked")) {
					Util.putIntPreference(this, "gameLevel", R.raw.plains_4);

					Intent myIntent = new Intent(PlainsMenu.this, Game.class);
					startActivity(myIntent);
					this.setResult(RESULT_OK);
					push = true;
				} else {
					showLockedDialog();
				}
			}
			if (xyPos.intersect(level5)) {
				if (Util.getStringPreference(getApplicationContext(),
						"2130903052").equals("unlocked")) {
					Util.putIntPreference(this, "gameLevel", R.raw.plains_5);

					Intent myIntent = new Intent(PlainsMenu.this, Game.class);
					startActivity(myIntent);
					this.setResult(RESULT_OK);
					push = true;
				} else {
					showLockedDialog();
				}
			}
			// push stays false when the tap hit a locked row or no row at all, so no click plays
			// in those cases.
			if (push
					&& (Util.getStringPreference(this, "sound").equals("") || Util
							.getStringPreference(this, "sound").equals("on"))) {
				MediaPlayer paddle = MediaPlayer.create(PlainsMenu.this,
						R.raw.paddle);
				paddle.setOnCompletionListener(MediaPlayer::release);
				paddle.start();
			}

		}

		return true;

	}

	/**
	 * Shows an alert whose single Ok button only dismisses it. The message adds the buy hint only
	 * when the liteVersion preference is exactly true.
	 */
	public void showLockedDialog() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("Locked");
		if (Util.getStringPreference(this, "liteVersion").equals("true")) {
			ad.setMessage("This river is locked please buy full version!");
		} else {
			ad.setMessage("This river is locked!");
		}
		ad.setPositiveButton("Ok", null);
		ad.show();
	}

}
