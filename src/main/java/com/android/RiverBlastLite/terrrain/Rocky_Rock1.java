/*
 * Rock covered by two stacked collision Rects chosen by the sign of current; the static array is
 * shared by all instances and rebuilt whenever the constructor sees another current.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Rocky_Rock1 extends Terrain {
	static Rect[] solidRects;
	static float current;
	
	public Rocky_Rock1(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);	
		if(solidRects==null||this.current!=current) {
			this.current = current;
			solidRects = new Rect[2];
			
			if(current>=0) {
				solidRects[0] = new Rect(6, 121, 73, 195);
				solidRects[1] = new Rect(30, 46, 70, 121);
			} else {
				solidRects[0] = new Rect(4, 1, 71, 75);
				solidRects[1] = new Rect(6, 78, 46, 150);
				
			}
		}
	}
	@Override
	public Rect[] getSolidRects(){
		return solidRects;
		
	}
}
