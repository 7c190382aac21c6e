/*
 * Rocky island described by two stacked collision Rects whose split point moves with the sign of
 * current, cached in statics shared by all instances.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Rocky_Island2 extends Terrain {
	static float current;

	static Rect[] solidRects;
	
	public Rocky_Island2(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);
		
		// For example, current 0.5 then 0.7 rebuilds identical Rects, while 0.5 then -0.5 switches
		// to the second set.
		if(solidRects==null||this.current!=current) {
			this.current = current;
			solidRects = new Rect[2];
			
			if(current>=0) {
				solidRects[0] = new Rect(45, 40, 160, 249);
				solidRects[1] = new Rect(92, 251, 220, 540);	
			} else {
				solidRects[0] = new Rect(41, 47, 153, 341);
				solidRects[1] = new Rect(97, 343, 219, 550);
				
			}
		}

	}
	
	@Override
	public Rect[] getSolidRects(){
		return solidRects;
	}
}
