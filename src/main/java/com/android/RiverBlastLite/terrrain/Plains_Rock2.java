/*
 * Rock with one collision Rect picked by the sign of current; the static array is shared, so a new
 * current replaces it for every existing instance.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Plains_Rock2 extends Terrain {
	static float current;
	static Rect[] solidRects;
	public Plains_Rock2(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);	
		
		if(solidRects== null|| this.current!=current){
			this.current = current;
			solidRects = new Rect[1];
			
			if(current>=0) {
				solidRects[0] = new Rect(11, 62, 41, 98);
			} else {
				solidRects[0] = new Rect(9, 4, 37, 39);
				
			}
		}
	}
	@Override
	public Rect[] getSolidRects(){
		return solidRects;	
	}
}
