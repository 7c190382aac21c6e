/*
 * A FloatingTerrain type that passes position, current and bitmaps straight through.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class Arctic_Flake extends FloatingTerrain {

	public Arctic_Flake(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
	}

}
