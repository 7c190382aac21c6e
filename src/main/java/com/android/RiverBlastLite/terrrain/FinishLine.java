/*
 * Terrain subtype with no added behavior; its constructor arguments go straight to Terrain.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class FinishLine extends Terrain {

	public FinishLine(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
	}

}
