/*
 * Terrain base for drifting objects that adds a public stopped flag; its position getters return
 * the same x and y fields.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class FloatingTerrain extends Terrain {
	public boolean stopped = false;
	public FloatingTerrain(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
	}	
	@Override
	public float getX() {
		return x;
	}	

	@Override
	public float getY() {
		return y;
	}
}
