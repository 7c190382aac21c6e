/*
 * Draws the arctic level menu once, when its surface is created: the background bitmap first, then
 * a lock icon over each of the four later rows whose preference is still empty. The empty focus
 * and surface callbacks mean nothing is redrawn afterward, and touches are handled by the hosting
 * activity.
 */
package com.android.RiverBlastLite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class ArcticMenuView extends SurfaceView implements SurfaceHolder.Callback {
	
	public ArcticMenuView(Context context) {
		super(context);
		// adding the callback (this) to the surface holder to intercept events
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		// make the view focusable so it can handle events
		setFocusable(true);
	}
	
	 @Override
     public void onWindowFocusChanged(boolean hasWindowFocus) {
		 
     }
	 
	 public void surfaceCreated(SurfaceHolder surfaceHolder) {
		 Canvas canvas = null;

			// Both bitmaps are decoded again each time the surface is created.
			Bitmap menu = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.arcticmenu);
			Bitmap lock = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.levellock);
				
			try {
			// A null dirty rect locks the whole surface for drawing.
			canvas = surfaceHolder.lockCanvas(null);
			Paint paint = new Paint();
			canvas.drawBitmap(menu,0,0, paint);
	
			// Only an empty value draws the lock, so any stored value hides it, not just
			// "unlocked".
			if(Util.getStringPreference(getContext(),"2130903040").equals("")){
				// The y offsets 215, 282, 348 and 415 put the icon near the top of rows two to
				// five, as ArcticMenu's touch bands lay them out.
				canvas.drawBitmap(lock,0,215, paint);
			}
			
			if(Util.getStringPreference(getContext(),"2130903041").equals("")){
				canvas.drawBitmap(lock,0,282, paint);
			}
			
			if(Util.getStringPreference(getContext(),"2130903042").equals("")){
				canvas.drawBitmap(lock,0,348, paint);
			}
			
			if(Util.getStringPreference(getContext(),"2130903043").equals("")){
				canvas.drawBitmap(lock,0,415, paint);
			}
			
			
			}
			finally {
				// The post runs in finally so the frame is shown even if drawing throws, and only
				// when a canvas was actually obtained.
				if (canvas != null){
			surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
	 } // End surf created
	 
	 @Override
	 public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	 }
	
	 @Override
	 public void surfaceDestroyed(SurfaceHolder holder) {
	 }
}
