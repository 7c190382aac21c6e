/*
 * Rapid with two collision Rects held in statics shared by every instance; a new current value
 * rebuilds them, and a negative current selects the set with smaller y values.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Plains_Rapid extends RapidTerrain {
	static Rect[] solidRects;
	static float current;
	public Plains_Rapid(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		
		if(solidRects==null||this.current!=current){
			this.current = current;
			solidRects = new Rect[2];
			
			if(current>=0) {
				solidRects[0] = new Rect(7, 117, 27, 145);
				solidRects[1] = new Rect(139, 112, 176, 143);
			} else {
				solidRects[0] = new Rect(4, 3, 44, 40);
				solidRects[1] = new Rect(158, 4, 175, 32);
			}
		}
	}
	
	@Override
	public Rect[] getSolidRects(){
		return solidRects;	
	}
}
