/*
 * Rocky island covered by three collision Rects, a tall central one flanked by two side boxes,
 * with positions depending on the sign of current.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Rocky_Island1 extends Terrain {
	static float current;

	static Rect[] solidRects;
	
	public Rocky_Island1(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);
		
		// The statics are shared, so a differing current rebuilds the Rects for every island of
		// this type, not just the new one.
		if(solidRects==null||this.current!=current) {
			this.current = current;
			solidRects = new Rect[3];
			
			if(current>=0) {
				solidRects[0] = new Rect(81, 50, 162, 525);
				solidRects[1] = new Rect(164, 259, 214, 464);	
				solidRects[2] = new Rect(36, 262, 82, 465);
			} else {
				solidRects[0] = new Rect(84, 33, 172, 507);
				solidRects[1] = new Rect(39, 94, 85, 285);	
				solidRects[2] = new Rect(175, 90, 212, 289);
				
			}
		}

	}
	
	@Override
	public Rect[] getSolidRects(){
		return solidRects;
	}
}
