/*
 * Level picker for the arctic region: ArcticMenuView draws the menu, and this activity maps
 * touches to five horizontal bands. On release, the touch point is tested against each band. Band
 * one always starts the game. Bands two to five start it only when their preference holds
 * "unlocked", and show a "Locked" dialog otherwise. The chosen level reaches Game through the
 * "gameLevel" int preference, not the intent, so it is written before startActivity.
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

public class ArcticMenu extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		ArcticMenuView arcticMenu = new ArcticMenuView(getApplicationContext());
		
		setContentView(arcticMenu);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			if(Util.getStringPreference(this,"vibrate").equals("") || Util.getStringPreference(this,"vibrate").equals("on")){
			Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(100);
			}
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// A zero-size rect at the touch point. Rect.intersect matches it only when the point
			// lies strictly inside a band, and shrinks it to the same point, so later tests still
			// see it. For example, (100, 300) falls in Level3, since 1 < 100 < 320 and 283 < 300 <
			// 349.
			Rect TouchRect = new Rect((int)event.getX(),(int)event.getY(),(int)event.getX(),(int)event.getY());
			// Bands are fixed pixel coordinates for a 320x480 layout and are not scaled to the
			// screen size.
			Rect Level1 = new Rect(1,151,320,216);
			Rect Level2 = new Rect(1,217,320,282);
			Rect Level3 = new Rect(1,283,320,349);
			Rect Level4 = new Rect(1,350,320,414);
			Rect Level5 = new Rect(1,415,320,480);
			
			
			// Set only when a level actually starts, so misses and taps on locked rows play no
			// sound.
			boolean touch = false;
			
			if (TouchRect.intersect(Level1)) {
				Util.putIntPreference(this,"gameLevel",R.raw.arctic_1);
				Intent game = new Intent(ArcticMenu.this,Game.class);
				startActivity(game);
				setResult(RESULT_OK);	
				touch = true;
			}
			
			if (TouchRect.intersect(Level2)) {
				// Unlock state is read from a preference keyed by this number string. Any value
				// other than "unlocked", including empty, shows the locked dialog.
				if(Util.getStringPreference(getApplicationContext(), "2130903040").equals("unlocked")){
				Util.putIntPreference(this,"gameLevel",R.raw.arctic_2);
				Intent game = new Intent(ArcticMenu.this,Game.class);
				startActivity(game);
				setResult(RESULT_OK);	
				touch = true;
				}
				else{
					showLockedDialog();
				}
			}
			
			if (TouchRect.intersect(Level3)) {
				if(Util.getStringPreference(getApplicationContext(), "2130903041").equals("unlocked")){
				Util.putIntPreference(this,"gameLevel",R.raw.arctic_3);
				Intent game = new Intent(ArcticMenu.this,Game.class);
				startActivity(game);
				setResult(RESULT_OK);	
				touch = true;
				}
				else{
					showLockedDialog();
				}
			}
			
			if (TouchRect.intersect(Level4)) {
				if(Util.getStringPreference(getApplicationContext(), "2130903042").equals("unlocked")){
				Util.putIntPreference(this,"gameLevel",R.raw.arctic_4);
				Intent game = new Intent(ArcticMenu.this,Game.class);
				startActivity(game);
				setResult(RESULT_OK);	
				touch = true;
				}
				else{
					showLockedDialog();
				}
			}
			
			if (TouchRect.intersect(Level5)) {
				if(Util.getStringPreference(getApplicationContext(), "2130903043").equals("unlocked")){
				Util.putIntPreference(this,"gameLevel",R.raw.arctic_5);
				Intent game = new Intent(ArcticMenu.this,Game.class);
				startActivity(game);
				setResult(RESULT_OK);	
				touch = true;
				}
				else{
					showLockedDialog();
				}
			}
			
			if(touch){
				if(Util.getStringPreference(this,"sound").equals("") || Util.getStringPreference(this,"sound").equals("on")){
			MediaPlayer mp = MediaPlayer.create(ArcticMenu.this, R.raw.paddle);
			mp.setOnCompletionListener(MediaPlayer::release);
			mp.start();
				}
			}			
		}
		return true;
	}
	
	public void showLockedDialog(){
		
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("Locked");
		
		// The message asks for a purchase only when "liteVersion" is exactly "true".
		if(Util.getStringPreference(this,"liteVersion").equals("true")){
		ad.setMessage("This river is locked please buy full version!");
		}
		else{
		ad.setMessage("This river is locked!");
		}
		// With a null listener the Ok button only dismisses the dialog.
		ad.setPositiveButton("Ok",null);
		ad.show();
		
	}
}
