/*
 * Tall rock with one collision Rect chosen by whether current is negative, stored in a static
 * rebuilt only on first use or a changed current.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Rocky_Rock4 extends Terrain {
	static float current;
	static Rect[] solidRects;
	
	public Rocky_Rock4(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);
		if(solidRects==null||this.current!=current) {
			this.current = current;
			solidRects = new Rect[1];
			
			if(current>=0) {
				solidRects[0] = new Rect(4, 65, 81, 250);
			} else {
				solidRects[0] = new Rect(11, 4, 81, 186);
			}
		}
	}
	@Override
	public Rect[] getSolidRects(){
		return solidRects;
	}
}
