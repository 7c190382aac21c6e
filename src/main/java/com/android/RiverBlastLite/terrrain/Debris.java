/*
 * A FloatingTerrain subtype that passes its constructor arguments through unchanged.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class Debris extends FloatingTerrain {

	public Debris(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
	}

}
