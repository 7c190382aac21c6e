/*
 * Rocky rapid with three collision Rects spread across its width, chosen by the sign of current
 * and stored in statics that every instance returns.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Rocky_Rapid2 extends RapidTerrain {
	static float current;
	static Rect[] solidRects;
	public Rocky_Rapid2(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);
		
		// Any change in the current value rebuilds the array, replacing the Rects seen by earlier
		// instances as well.
		if(solidRects==null||this.current!=current) {
			this.current = current;
			solidRects = new Rect[3];
			
			if(current>=0) {
				solidRects[0] = new Rect(3, 118, 41, 169);
				solidRects[1] = new Rect(82, 68, 136, 169);
				solidRects[2] = new Rect(224, 120, 254, 175);
			} else {
				solidRects[0] = new Rect(3, 1, 33, 57);
				solidRects[1] = new Rect(122, 6, 170, 105);
				solidRects[2] = new Rect(222, 4, 253, 52);
			}
		}
	}
	@Override
	public Rect[] getSolidRects(){
		return solidRects;	
	}
}
