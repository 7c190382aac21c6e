/*
 * A bobbing buoy whose single collision rectangle is static and shared. The rectangle depends on
 * the sign of the latest differing current, zero counting as positive.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Bouy2 extends BobbingTerrain {

	public static Rect solidRects[];

	static float current;

	public Bouy2(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		if ((solidRects == null) || (Bouy2.current != current)) {
			Bouy2.current = current;
			solidRects = new Rect[1];

			if (current >= 0) {
				solidRects[0] = new Rect(2, 52, 18, 69);
			} else {
				solidRects[0] = new Rect(3, 3, 18, 18);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
