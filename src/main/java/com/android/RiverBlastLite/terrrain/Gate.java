/*
 * A terrain piece whose hit flag starts false and becomes true once the boat passes through, via
 * hit() or setHit.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class Gate extends Terrain {

	boolean hit = false;

	public Gate(float x, float y, float current, Bitmap[] bitmaps) {
		super(x, y, current, bitmaps);
	}

	// the boat passed through the gate
	public void hit() {
		hit = true;
	}

	public boolean isHit() {
		return hit;
	}

	public void setHit(boolean hit) {
		this.hit = hit;
	}
}
