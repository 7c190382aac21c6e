/*
 * Terrain subtype that adds no behavior and only passes its constructor arguments up.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class DarkWaterTerrrain extends Terrain {

	public DarkWaterTerrrain(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
	}

}
