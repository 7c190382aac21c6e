/*
 * Island obstacle whose three collision Rects depend on the sign of current and live in statics
 * shared by every instance.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Plains_Island extends Terrain {
	static float current;

	static Rect[] solidRects;
	
	public Plains_Island(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);
		
		// Rebuilt only on first use or a new current value, so building an island with current -1
		// after 0 swaps every existing island's Rects.
		if(solidRects==null||this.current!=current) {
			this.current = current;
			solidRects = new Rect[3];
			
			if(current>=0) {
				solidRects[0] = new Rect(34, 36, 170, 127);
				solidRects[1] = new Rect(62, 127, 166, 210);	
				solidRects[2] = new Rect(80, 210, 140, 300);
			} else {
				solidRects[0] = new Rect(67, 39, 104, 90);
				solidRects[1] = new Rect(40, 90, 125, 205);	
				solidRects[2] = new Rect(27, 205, 168, 310);
				
			}
		}

	}
	
	@Override
	public Rect[] getSolidRects(){
		return solidRects;
	}
}
