/*
 * A bobbing rock with a single static collision rectangle that every instance shares.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Arctic_Rock4 extends BobbingTerrain {

	public static Rect solidRects[];

	static float current;

	public Arctic_Rock4(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// Rebuilt whenever an instance brings a current unlike the stored one. A current >= 0
		// gives the first rectangle and a negative current the second.
		if ((solidRects == null) || (Arctic_Rock4.current != current)) {
			Arctic_Rock4.current = current;
			solidRects = new Rect[1];

			if (current >= 0) {
				solidRects[0] = new Rect(16, 21, 57, 86);
			} else {
				solidRects[0] = new Rect(14, 18, 59, 85);
			}
		}
	}

	public Rect[] getSolidRects() {
		return solidRects;
	}

}
