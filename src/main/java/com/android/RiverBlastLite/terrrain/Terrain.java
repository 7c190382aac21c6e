/*
 * Base obstacle holding a position, its spawn point, a frame array animated by wall-clock time and
 * collision Rects; subclasses override getSolidRects with their own static arrays, otherwise the
 * shared empty array is returned.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Terrain {
	
	public float x = 0;
	public float y = 0;
	
	public float originalX;
	public float originalY;

	public boolean onScreen;
	
	/**
	 * Created empty once; Rect fields declared in subclasses hide it.
	 */
	static Rect[] solidRects;

	int animationSequence = 0;
	int animationIncrement = 1;
	long lastAnimationTime = System.currentTimeMillis();
	
	Bitmap[] bitmaps;
	
	public Terrain(float x, float y, float current, Bitmap[] bitmaps) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.originalX = this.x;
		this.originalY = this.y;
		if(solidRects==null) solidRects = new Rect[0];
	}
	
	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}
	public Bitmap getBitmap() {	
		// With three frames the shown index runs 0,1,2,2,1,0,0,1, since each bound is clamped
		// rather than bounced; at least one frame is needed.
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
      return bitmaps[animationSequence];
	}
	public void setBitmap(Bitmap bitmap) {
		// Writes into the caller's array, not a copy.
		this.bitmaps[0] = bitmap;
	}
	public int getWidth() {
		return bitmaps[0].getWidth();
	}
	public int getHeight() {
		return bitmaps[0].getHeight();
	}
	public Rect[] getSolidRects(){
		return solidRects;
	}
}
