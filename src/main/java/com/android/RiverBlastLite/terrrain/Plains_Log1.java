/*
 * Floating log with one collision Rect, cached in a class-wide static and rebuilt whenever a
 * constructor receives a current different from the last one seen.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Plains_Log1 extends FloatingTerrain {
	static Rect[] solidRects;
	static float current;
	public Plains_Log1(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		
		if(solidRects== null|| this.current!=current){
			this.current = current;
			solidRects = new Rect[1];
			
			if(current>=0) {
				solidRects[0] = new Rect(14, 17, 37, 72);
			} else {
				solidRects[0] = new Rect(14, 17, 37, 72);
				
			}
		}
	}
	@Override
	public Rect[] getSolidRects(){
		return solidRects;	
	}
}
