/*
 * Rocky rapid with two collision Rects; a negative current picks boxes with smaller y values, and
 * the shared static array is rebuilt only when current changes.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Rocky_Rapid1 extends RapidTerrain {
	static float current;
	static Rect[] solidRects;
	public Rocky_Rapid1(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);
		
		if(solidRects==null||this.current!=current) {
			this.current = current;
			solidRects = new Rect[2];
			
			if(current>=0) {
				solidRects[0] = new Rect(10, 97, 39, 148);
				solidRects[1] = new Rect(101, 72, 146, 149);
			} else {
				solidRects[0] = new Rect(8, 1, 62, 78);
				solidRects[1] = new Rect(119, 2, 150, 56);
			}
		}
	}
	@Override
	public Rect[] getSolidRects(){
		return solidRects;	
	}
}
