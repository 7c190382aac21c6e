/*
 * Adds nothing to DarkWaterTerrrain and passes position, current and bitmaps straight to it.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class Arctic_DarkWater1 extends DarkWaterTerrrain {

	public Arctic_DarkWater1(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
	}

}
