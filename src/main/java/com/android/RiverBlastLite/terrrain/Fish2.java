/*
 * Animated fish that picks east- or west-facing frames from the sign of speedX, starting westward
 * because the constructor sets speedX to -1.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class Fish2 extends MovingTerrain{
	 Bitmap[] east;
	 Bitmap[] west;	
	 public Fish2(float x, float y, float current, Bitmap[] east, Bitmap[] west) {
		super(x, y, current, east);
		this.bitmaps = east;
		this.x = x;
		this.y = y;
		this.east = east;
		this.west = west;
		speedX = -1;
	}
	@Override
	public Bitmap getBitmap() {
        // Frames ping-pong every 200 ms over the east array's length, so west needs at least as
        // many frames as east.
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
      // A speedX of 0 counts as westward.
      return speedX>0 ? east[animationSequence] : west[animationSequence];
	}
}
