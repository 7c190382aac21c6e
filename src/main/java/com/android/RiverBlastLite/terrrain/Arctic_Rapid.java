/*
 * Rapid terrain with two static collision rectangles shared by all instances.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Arctic_Rapid extends RapidTerrain {

	public static Rect solidRects[];

	static float current;

	public Arctic_Rapid(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// Rebuilt only on the first construction or when current changes. A current >= 0 picks the
		// first pair and a negative current the second, for every instance at once.
		if ((solidRects == null) || (Arctic_Rapid.current != current)) {
			Arctic_Rapid.current = current;
			solidRects = new Rect[2];

			if (current >= 0) {
				solidRects[0] = new Rect(26, 87, 57, 140);
				solidRects[1] = new Rect(154, 90, 191, 146);
			} else {
				solidRects[0] = new Rect(24, 9, 64, 54);
				solidRects[1] = new Rect(162, 13, 188, 58);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
