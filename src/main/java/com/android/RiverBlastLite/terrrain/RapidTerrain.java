/*
 * Terrain subtype for rapids that only forwards its constructor arguments to Terrain.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class RapidTerrain extends Terrain {
	public RapidTerrain(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
	};
}
