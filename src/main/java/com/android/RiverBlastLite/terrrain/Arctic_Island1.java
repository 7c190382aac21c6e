/*
 * Keeps three collision rectangles in a static field shared by all instances. A constructor that
 * sees a current other than the last recorded one rebuilds them: current >= 0 selects the first
 * set and a negative current the second. An island made with -1 after one made with 1 therefore
 * switches every island's rectangles.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Arctic_Island1 extends Terrain {

	public static Rect solidRects[];

	static float current;

	public Arctic_Island1(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// rebuild shared collision rects when the current direction changes
		if ((solidRects == null) || (Arctic_Island1.current != current)) {
			Arctic_Island1.current = current;
			solidRects = new Rect[3];

			if (current >= 0) {
				solidRects[0] = new Rect(85, 38, 160, 500);
				solidRects[1] = new Rect(161, 86, 205, 349);
				solidRects[2] = new Rect(34, 142, 87, 453);
			} else {
				solidRects[0] = new Rect(62, 39, 169, 509);
				solidRects[1] = new Rect(25, 217, 63, 443);
				solidRects[2] = new Rect(169, 178, 201, 367);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
