/*
 * Shows a full-screen, title-less image and goes back to the main menu on a touch. A press
 * vibrates for 100 ms and a release starts MainMenu and plays a short sound; each effect runs
 * unless its preference holds a value other than empty or "on". The activity finishes itself
 * whenever it is paused, so it does not stay on the back stack.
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

public class About extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		Bitmap about = BitmapFactory.decodeResource(getResources(), R.drawable.about);
		
		ImageView aboutMenu = new ImageView(this);
		aboutMenu.setImageBitmap(about);
		setContentView(aboutMenu);
		
	}
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// An empty preference counts as on, so vibration is the default until the user turns
			// it off.
			if(Util.getStringPreference(this,"vibrate").equals("") || Util.getStringPreference(this,"vibrate").equals("on")){
			Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(100);
			}
		}
		if(event.getAction() == MotionEvent.ACTION_UP) {
				Intent menu = new Intent(About.this,MainMenu.class);
				startActivity(menu);
				setResult(RESULT_OK);
			if(Util.getStringPreference(this,"sound").equals("") || Util.getStringPreference(this,"sound").equals("on")){
			MediaPlayer mp = MediaPlayer.create(About.this, R.raw.paddle);
			// The player is released when playback ends, because the local reference is dropped
			// once start returns.
			mp.setOnCompletionListener(MediaPlayer::release);
			mp.start();
			}
			
		}
		return true;
	}
	
	protected void onPause() {
		super.onPause();
		if (!isFinishing()) {
			finish();	
		}	
 }
}
