/*
 * Island terrain with three collision rectangles in a static array that every instance shares and
 * getSolidRects returns directly.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Arctic_Island2 extends Terrain {

	public static Rect solidRects[];

	static float current;

	public Arctic_Island2(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// Rebuilt on first use or when current differs from the stored one. A current of 0 or more
		// selects the first set, so with 2.0 and then -0.5 the second call replaces the array for
		// all instances.
		if ((solidRects == null) || (Arctic_Island2.current != current)) {
			Arctic_Island2.current = current;
			solidRects = new Rect[3];

			if (current >= 0) {
				solidRects[0] = new Rect(108, 31, 213, 637);
				solidRects[1] = new Rect(212, 367, 249, 527);
				solidRects[2] = new Rect(43, 100, 105, 399);
			} else {
				solidRects[0] = new Rect(62, 41, 185, 655);
				solidRects[1] = new Rect(25, 165, 62, 300);
				solidRects[2] = new Rect(170, 269, 236, 589);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
