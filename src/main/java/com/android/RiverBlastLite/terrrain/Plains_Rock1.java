/*
 * Rock obstacle whose single collision Rect is chosen by the sign of current and cached
 * class-wide, rebuilt only when a constructor sees a different current.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Plains_Rock1 extends Terrain {
	static float current;
	static Rect[] solidRects;
	public Plains_Rock1(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		
		if(solidRects== null|| this.current!=current){
			this.current = current;
			solidRects = new Rect[1];
			
			if(current>=0) {
				solidRects[0] = new Rect(9, 52, 44, 91);
			} else {
				solidRects[0] = new Rect(8, 2, 34, 41);
				
			}
		}
	}
	@Override
	public Rect[] getSolidRects(){
		return solidRects;	
	}
}
