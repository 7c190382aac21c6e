/*
 * Level picker for the rocky region: drawing is left to RockyMenuView, and touch-up points map to
 * one of five full-width horizontal bands. Band one always starts Game. Bands two to five start it
 * only when their own preference equals "unlocked"; otherwise a Locked dialog appears. A started
 * level first stores its raw resource id under "gameLevel". Only a started level plays the paddle
 * sound, while any touch-down vibrates when the vibrate preference is empty or "on".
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

public class RockyMenu extends Activity{
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);         //hides title bar
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The view paints the background and lock overlays; all touch handling stays in this
		// activity.
		RockyMenuView rockyMenuView = new RockyMenuView(getApplicationContext());
        setContentView(rockyMenuView);
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		  
	      if(event.getAction() == MotionEvent.ACTION_DOWN){  						//vibrate phone on touch if vibrate is set to on
	    	  if(Util.getStringPreference(RockyMenu.this, "vibrate").equals("") 
	    			  || Util.getStringPreference(RockyMenu.this, "vibrate").equals("on")){
	    		  Vibrator vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
	    		  vibrator.vibrate(100);
	    	  }
	      }
	      else if(event.getAction()==MotionEvent.ACTION_UP){
				 // A zero-size rectangle at the lifted point: intersect matches only when the
				 // point lies strictly inside a band. For example, y = 250 selects level2
				 // (217–282), while a point exactly on a band's top or bottom edge matches neither
				 // band.
				 Rect rtouch=new Rect((int)event.getX(),(int)event.getY(),(int)event.getX(),(int)event.getY());
				 // Bands two to five use the same preference keys as the lock overlays
				 // RockyMenuView draws near y 215, 282, 348 and 415.
				 Rect level1=new Rect(1,151,320,216);
				 Rect level2=new Rect(1,217,320,282);
				 Rect level3=new Rect(1,283,320,349);
				 Rect level4=new Rect(1,350,320,414);
				 Rect level5=new Rect(1,415,320,480);
			     boolean handled=false;
				  if(rtouch.intersect(level1)){
					  // Level one has no lock check, so it always starts.
					  Util.putIntPreference(RockyMenu.this, "gameLevel", R.raw.rocky_1);
					  Intent intent=new Intent(this,com.android.RiverBlastLite.Game.class);
					  startActivity(intent);
					  setResult(RESULT_OK);
					  handled = true;
				  }
				  
				  if(rtouch.intersect(level2)){
					  // Each locked band reads its own preference key, and only the exact value
					  // "unlocked" opens the level.
					  if(Util.getStringPreference(getApplicationContext(), "2130903055").equals("unlocked")){ 
						  Util.putIntPreference(RockyMenu.this, "gameLevel", R.raw.rocky_2);
						  Intent intent=new Intent(this,com.android.RiverBlastLite.Game.class);						  
						  startActivity(intent);
						  setResult(RESULT_OK);
						  handled = true;
					  }
					  else{
						  // handled stays false on this path, so a locked tap shows the dialog but
						  // plays no paddle sound.
						  showLockedDialog();					  
					  }
				  }	  
				  
				  if(rtouch.intersect(level3)){
					  if(Util.getStringPreference(getApplicationContext(), "2130903056").equals("unlocked")){ 
						  Util.putIntPreference(RockyMenu.this, "gameLevel", R.raw.rocky_3);
						  Intent intent=new Intent(this,com.android.RiverBlastLite.Game.class);
						  startActivity(intent);
						  setResult(RESULT_OK);
						  handled = true;
					  }
					  else{
						  showLockedDialog();	                       					  
					  }
				  }
				  
				  if(rtouch.intersect(level4)){
					  if(Util.getStringPreference(getApplicationContext(), "2130903057").equals("unlocked")){ 
						  Util.putIntPreference(RockyMenu.this, "gameLevel", R.raw.rocky_4);
						  Intent intent=new Intent(this,com.android.RiverBlastLite.Game.class);
						  startActivity(intent);
						  setResult(RESULT_OK);
						  handled = true;
					  }
					  else{
						  showLockedDialog();						  					  
					  }
				  }
				  
				  if(rtouch.intersect(level5)){
					  if(Util.getStringPreference(getApplicationContext(), "2130903058").equals("unlocked")){ 
						  Util.putIntPreference(RockyMenu.this, "gameLevel", R.raw.rocky_5);
						  Intent intent=new Intent(this,com.android.RiverBlastLite.Game.class);
						  startActivity(intent);
						  setResult(RESULT_OK);
						  handled = true;
					  }
					  else{	
						  showLockedDialog();						  					  
					  }
				  }
			  // The bands do not overlap, so at most one level starts per release and at most one
			  // sound plays. The MediaPlayer releases itself when playback ends.
			  if( handled && (Util.getStringPreference(RockyMenu.this, "sound").equals("") 
	        			|| Util.getStringPreference(RockyMenu.this, "sound").equals("on") )) {    
			    	   MediaPlayer mp = MediaPlayer.create(this, R.raw.paddle );
			    	   mp.setOnCompletionListener(MediaPlayer::release);
			    	   mp.start();
			       }
           }

			 
		// Returning true for every event keeps the ACTION_UP coming after the ACTION_DOWN that
		// began the gesture.
		return true;  
	}
	
	/**
	 * The message adds a purchase hint only when the "liteVersion" preference is exactly "true".
	 * The "Ok" button has a null listener, so it just dismisses the dialog.
	 */
	public void showLockedDialog(){
		 AlertDialog.Builder ad=new AlertDialog.Builder(this);
		  ad.setTitle("Locked");
		  if(Util.getStringPreference(this, "liteVersion").equals("true")){
			  ad.setMessage("This river is locked please buy full version!");
		  }
		  else{
			  ad.setMessage("This river is locked!");
		  }
		  ad.setPositiveButton("Ok", null);
		  ad.show();
	}
}
