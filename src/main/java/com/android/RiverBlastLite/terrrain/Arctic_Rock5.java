/*
 * A bobbing rock whose collision rectangle lives in a static array shared across instances.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Arctic_Rock5 extends BobbingTerrain {

	public static Rect solidRects[];

	static float current;

	public Arctic_Rock5(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// Rebuilt on first construction or when current changes. Zero or positive current takes
		// the first rectangle, and negative current the second.
		if ((solidRects == null) || (Arctic_Rock5.current != current)) {
			Arctic_Rock5.current = current;
			solidRects = new Rect[1];

			if (current >= 0) {
				solidRects[0] = new Rect(7, 15, 37, 63);
			} else {
				solidRects[0] = new Rect(7, 14, 35, 61);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
