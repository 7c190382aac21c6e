/*
 * A bobbing rock with one collision rectangle stored in a static field and shared by all
 * instances.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Arctic_Rock2 extends BobbingTerrain {

	public static Rect solidRects[];

	static float current;

	public Arctic_Rock2(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// A new current rebuilds it for every instance. Zero or positive uses the first rectangle,
		// and negative uses the second.
		if ((solidRects == null) || (Arctic_Rock2.current != current)) {
			Arctic_Rock2.current = current;
			solidRects = new Rect[1];

			if (current >= 0) {
				solidRects[0] = new Rect(10, 15, 61, 98);
			} else {
				solidRects[0] = new Rect(10, 18, 62, 97);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
