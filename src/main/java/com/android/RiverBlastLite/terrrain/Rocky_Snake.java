/*
 * Animated snake that picks north- or south-facing frames from the sign of speedY, starting with
 * north because the constructor sets speedY to 1.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class Rocky_Snake extends MovingTerrain {
	 Bitmap[] north;
	 Bitmap[] south;	
	 public Rocky_Snake(float x, float y, float current, Bitmap[] north, Bitmap[] south) {
		super(x, y, current, north);
		this.bitmaps = north;
		this.x = x;
		this.y = y;
		this.north = north;
		this.south = south;
		speedY = 1;
	}
	@Override
	public Bitmap getBitmap() {
        // Frames ping-pong every 200 ms over the north array's length, so south needs at least as
        // many frames as north.
        if (lastAnimationTime + 200 < System.currentTimeMillis())
                {
                animationSequence += animationIncrement;
                lastAnimationTime = System.currentTimeMillis();
                }
        if (animationSequence>=bitmaps.length) {
                //reverse:
                animationIncrement=-1;
                animationSequence = bitmaps.length-1;
        }
        if (animationSequence<0) {
                animationIncrement = 1;
                animationSequence = 0;
        }
      // A speedY of 0 or below selects the south frames.
      return speedY>0 ? north[animationSequence] : south[animationSequence];
	}
}
