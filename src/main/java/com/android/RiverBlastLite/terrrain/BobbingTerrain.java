/*
 * Terrain that jitters around its starting point. Each doBob call, at most once per 100 ms unless
 * forced, moves x and y one unit each in random directions, then pulls back any axis that has
 * drifted more than 10 from its original value.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class BobbingTerrain extends Terrain {

	long lastPositionChangeTime;

	public BobbingTerrain(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
		// This starts the first 100 ms bob interval at construction.
		lastPositionChangeTime = System.currentTimeMillis();
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void doBob(boolean force) {
		float maxJiggle = 1.0f;
		if (force
				|| (lastPositionChangeTime + 100 < System.currentTimeMillis())) {
			lastPositionChangeTime = System.currentTimeMillis();
			if (Math.random() > 0.5)
				x += maxJiggle;
			else
				x += -maxJiggle;
			if (Math.random() > 0.5)
				y += maxJiggle;
			else
				y += -maxJiggle;
			// only let bob so much
			if (Math.abs(originalX - x) > 10) {
				// For example, with x at originalX + 10, a +1 step gives 11, which is over the
				// limit, so this pulls it back to 10; an offset that has reached 10 cannot grow
				// further.
				if (x > originalX)
					x -= maxJiggle;
				else
					x += maxJiggle;
			}
			if (Math.abs(originalY - y) > 10) {
				if (y > originalY)
					y -= maxJiggle;
				else
					y += maxJiggle;
			}
		}
	}
}
