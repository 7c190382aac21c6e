/*
 * Surface-backed view that paints the rocky level menu once. When its surface is created, it draws
 * the background bitmap and then a lock image over each of levels two to five whose preference
 * value is empty. Nothing redraws it later, so the overlays reflect the preferences as they were
 * at surface creation.
 */
package com.android.RiverBlastLite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class RockyMenuView extends SurfaceView implements SurfaceHolder.Callback{
	

public RockyMenuView(Context context) {
	super(context);
	SurfaceHolder surfaceHolder = getHolder();
    // Registering itself as the callback is what makes surfaceCreated run and paint the screen.
    surfaceHolder.addCallback(this);
    setFocusable(true);
}

public void onWindowFocusChanged(boolean hasWindowFocus) { 
}

/**
 * Size or format changes trigger no redraw.
 */
public void surfaceChanged(SurfaceHolder holder, int format, int width,
		int height) {
		
}

public void surfaceCreated(SurfaceHolder surfaceHolder) { 
	Bitmap rockymenu = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.rockymenu);   
	Bitmap levellock = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.levellock);
	Canvas canvas = null;
	try {
		// A null dirty rect locks the whole surface, so the full frame is painted with the
		// background first and overlays on top.
		canvas = surfaceHolder.lockCanvas(null);
			Paint p = new Paint();
			canvas.drawBitmap( rockymenu, 0, 0, p );
			// An overlay is drawn only for an empty value; any non-empty value leaves that level's
			// row uncovered.
			if(Util.getStringPreference(this.getContext(), "2130903055").equals("")){
				canvas.drawBitmap( levellock, 0, 215, p );
			}
			if(Util.getStringPreference(this.getContext(), "2130903056").equals("")){
				canvas.drawBitmap( levellock, 0, 282, p );
			}
			if(Util.getStringPreference(this.getContext(), "2130903057").equals("")){
				canvas.drawBitmap( levellock, 0, 348, p );
			}
			if(Util.getStringPreference(this.getContext(), "2130903058").equals("")){
				canvas.drawBitmap( levellock, 0, 415, p );
			}
			
		
	} finally {
		// do this in a finally so that if an exception is thrown
		// during the above, we don't leave the Surface in an
		// inconsistent state
		if (canvas != null) {
			surfaceHolder.unlockCanvasAndPost(canvas);               
		}
	}
	 
}

public void surfaceDestroyed(SurfaceHolder holder) { 
	
}

}
