/*
 * Rock with one collision Rect whose vertical span shifts with the sign of current, cached in a
 * class-wide static until current changes.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Rocky_Rock2 extends Terrain {
	static Rect[] solidRects;
	static float current;
	
	public Rocky_Rock2(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);	
		if(solidRects==null||this.current!=current) {
			this.current = current;
			solidRects = new Rect[1];
			
			if(current>=0) {
				solidRects[0] = new Rect(5, 46, 62, 142);
			} else {
				solidRects[0] = new Rect(3, 2, 63, 96);
			}
		}
	}
	@Override
	public Rect[] getSolidRects(){
		return solidRects;
		
	}
}
