/*
 * Rock with one collision Rect that sits lower for non-negative current and higher for negative
 * current, shared class-wide.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Rocky_Rock5 extends Terrain {
	static float current;
	static Rect[] solidRects;
	
	public Rocky_Rock5(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);
		if(solidRects==null||this.current!=current) {
			this.current = current;
			solidRects = new Rect[1];
			
			if(current>=0) {
				solidRects[0] = new Rect(3, 52, 36, 122);
			} else {
				solidRects[0] = new Rect(7, 1, 39, 70);
			}
		}
	}
	@Override
	public Rect[] getSolidRects(){
		return solidRects;
	}
}
