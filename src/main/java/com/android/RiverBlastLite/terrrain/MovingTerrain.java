package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class MovingTerrain extends Terrain {

	public float speedX = 0;
	public float speedY = 0;

	// when it last turned around on hitting other terrain
	public long lastTurnAround = 0;

	public MovingTerrain(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
	}
}
