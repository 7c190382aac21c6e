/*
 * A bobbing rock with one static collision rectangle, shared by every instance and returned as is.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Arctic_Rock6 extends BobbingTerrain {

	public static Rect solidRects[];

	static float current;

	public Arctic_Rock6(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// A constructor with a different current rebuilds the rectangle for all instances. The
		// first rectangle is used when current >= 0.
		if ((solidRects == null) || (Arctic_Rock6.current != current)) {
			Arctic_Rock6.current = current;
			solidRects = new Rect[1];

			if (current >= 0) {
				solidRects[0] = new Rect(9, 9, 35, 48);
			} else {
				solidRects[0] = new Rect(6, 12, 33, 49);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
