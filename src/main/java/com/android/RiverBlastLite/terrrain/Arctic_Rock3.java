/*
 * A bobbing rock whose one collision rectangle is static, so getSolidRects returns the same array
 * for all instances.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Arctic_Rock3 extends BobbingTerrain {

	public static Rect solidRects[];

	static float current;

	public Arctic_Rock3(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// Replaced when the first rock is built or when current changes. The first rectangle
		// applies when current >= 0.
		if ((solidRects == null) || (Arctic_Rock3.current != current)) {
			Arctic_Rock3.current = current;
			solidRects = new Rect[1];

			if (current >= 0) {
				solidRects[0] = new Rect(14, 23, 65, 116);
			} else {
				solidRects[0] = new Rect(13, 21, 63, 116);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
