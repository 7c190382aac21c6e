/*
 * A bobbing rock whose single collision rectangle is held statically, so every Arctic_Rock1 shares
 * it.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Arctic_Rock1 extends BobbingTerrain {

	public static Rect solidRects[];

	static float current;

	public Arctic_Rock1(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// Rebuilt on first construction or when current changes. A current >= 0 selects the first
		// rectangle and a negative one the second.
		if ((solidRects == null) || (Arctic_Rock1.current != current)) {
			Arctic_Rock1.current = current;
			solidRects = new Rect[1];

			if (current >= 0) {
				solidRects[0] = new Rect(12, 16, 54, 91);
			} else {
				solidRects[0] = new Rect(7, 18, 56, 93);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
