/*
 * Full-screen region picker: it shows one static image and maps touch-up points onto three fixed
 * pixel rectangles. Each rectangle records its menu's name under "region" in preferences and opens
 * that region's menu activity. A touch-down vibrates for 100 ms and a successful pick plays a
 * short sound. Each of these is gated by a preference that counts as on when its value is empty or
 * "on".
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

public class RegionMenu extends Activity{

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView below, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);         //hides title bar
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The button positions exist only as hard-coded rectangles in onTouchEvent, so they must
		// stay in line with this image's layout.
		Bitmap regionmenu = BitmapFactory.decodeResource(getResources(), R.drawable.regionmenu);
		ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(regionmenu);
        setContentView(imageView);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	  
      if(event.getAction() == MotionEvent.ACTION_DOWN){  						//vibrate phone on touch if vibrate is set to on
    	  // An empty value is treated the same as "on", so vibration is on unless the preference
    	  // holds some other value.
    	  if(Util.getStringPreference(RegionMenu.this, "vibrate").equals("") 
    			  || Util.getStringPreference(RegionMenu.this, "vibrate").equals("on")){
    		  Vibrator vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
    		  vibrator.vibrate(100);
    	  }
      }
		 if(event.getAction()==MotionEvent.ACTION_UP){
			 // The touch becomes a zero-size rectangle at the lifted point, so Rect.intersect
			 // succeeds only when that point lies strictly inside a button. For example, (100,
			 // 200) hits Plains (x 30–155, y 145–270), but a point on its edge at x = 155 does
			 // not. A match leaves rtouch unchanged, so the later checks still test the same
			 // point.
			 Rect rtouch=new Rect((int)event.getX(),(int)event.getY(),(int)event.getX(),(int)event.getY());
			 Rect rPlains=new Rect(30,145,155,270);	     
			 Rect rRocky=new Rect(165,145,290,270);     							//locations of region buttons
			 Rect rArctic=new Rect(30,310,155,435);
			 // Set by whichever button matched; it gates the confirmation sound, so taps on empty
			 // space stay silent.
			 boolean handled=false;
			  if(rtouch.intersect(rPlains) ){
					 handled=true;
					 // Saves the chosen menu's class name before launching that menu.
					 Util.putStringPreference(RegionMenu.this, "region", "PlainsMenu");
					 Intent intent=new Intent(this,com.android.RiverBlastLite.PlainsMenu.class);
					 startActivity(intent);
					 setResult(RESULT_OK);
				 }
			 
			 if(rtouch.intersect(rRocky) ){
				 handled=true;
				 Util.putStringPreference(RegionMenu.this, "region", "RockyMenu");
				 Intent intent=new Intent(this,com.android.RiverBlastLite.RockyMenu.class);
				 startActivity(intent);
				 setResult(RESULT_OK);
			 }
			 
			 if(rtouch.intersect(rArctic)){
				 handled=true;
				 Util.putStringPreference(RegionMenu.this, "region", "ArcticMenu");
				 Intent intent=new Intent(this,com.android.RiverBlastLite.ArcticMenu.class);
				 startActivity(intent);
				 setResult(RESULT_OK);
			
			 	}
			 // Each successful tap creates a fresh MediaPlayer that releases itself when playback
			 // completes, so repeated taps do not leave players behind.
			 if (handled && (Util.getStringPreference(RegionMenu.this, "sound").equals("") 
           			|| Util.getStringPreference(RegionMenu.this, "sound").equals("on") )) {    
		    	   MediaPlayer mp = MediaPlayer
		    	   .create(this, R.raw.paddle);
		    	   mp.setOnCompletionListener(MediaPlayer::release);
		    	   mp.start();
		       }
			
		}
		 
		// Returning true for every event keeps the activity receiving the rest of each gesture,
		// including the ACTION_UP that makes the selection.
		return true;  
	}
    
   
}
