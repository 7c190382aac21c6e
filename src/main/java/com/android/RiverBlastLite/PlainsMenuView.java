/*
 * Surface that paints the plains level menu once, when its surface is created. It draws the
 * background at the origin, then a lock image over each of rows 2 to 5 whose numbered preference
 * key is empty. Size changes and destruction are ignored, so nothing redraws it afterwards.
 */
package com.android.RiverBlastLite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class PlainsMenuView extends SurfaceView implements SurfaceHolder.Callback {

	public void onWindowFocusChanged(boolean hasWindowFocus) { }
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

	public PlainsMenuView(Context context)

	{
		super(context);

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		setFocusable(true);

	}

	public void surfaceCreated(SurfaceHolder surfaceHolder)
	{

		Bitmap plainsmenu = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.plainsmenu);
		Bitmap levellock = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.levellock);
		
		 Canvas canvas = null; 
        try {
                // Passing a null dirty rectangle locks the whole surface for drawing.
                canvas    = surfaceHolder.lockCanvas(null);
                Paint p = new Paint(); 
                canvas.drawBitmap(plainsmenu, 0, 0, p);
                // Only an empty value draws the lock. The y offsets 215, 282, 348 and 415 place
                // each icon near the top of the matching PlainsMenu row.
                if(Util.getStringPreference(getContext(), "2130903049").equals("")) {
        		     canvas.drawBitmap(levellock, 0, 215, p);
				}
                if(Util.getStringPreference(getContext(), "2130903050").equals("")) {
     		     canvas.drawBitmap(levellock, 0, 282, p);
				}
                if(Util.getStringPreference(getContext(), "2130903051").equals("")) {
     		     canvas.drawBitmap(levellock, 0, 348, p);
				}
                if(Util.getStringPreference(getContext(), "2130903052").equals("")) {
       		     canvas.drawBitmap(levellock, 0, 415, p);
				}
          } 
          finally {
              if (canvas != null) { 
                  // Don't leave the Surface in an inconsistent state 
                  surfaceHolder.unlockCanvasAndPost(canvas); 
              }
          }
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
