/*
 * A moving fish animated from two frame arrays, chosen by the sign of speedY, which starts at -1
 * so the south frames show first.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class Fish1 extends MovingTerrain {

	Bitmap north[];

	Bitmap south[];

	public Fish1(float x, float y, float current, Bitmap[] north,
			Bitmap[] south) {
		super(x, y, current, north);
		bitmaps = north;
		this.x = x;
		this.y = y;
		this.north = north;
		this.south = south;
		speedY = -1.0f;
	}

	public Bitmap getBitmap() {
		// step the animation back and forth through the frames
		if ((lastAnimationTime + 200) < System.currentTimeMillis()) {
			animationSequence += animationIncrement;
			lastAnimationTime = System.currentTimeMillis();
		}
		// With 3 frames the index runs 0, 1, 2; then 3 clamps back to 2 and reverses, and -1
		// clamps to 0. The length of north bounds the index, so south needs at least as many
		// frames.
		if (animationSequence >= bitmaps.length) {
			animationIncrement = -1;
			animationSequence = bitmaps.length - 1;
		}
		if (animationSequence < 0) {
			animationIncrement = 1;
			animationSequence = 0;
		}
		return (speedY > 0) ? north[animationSequence]
				: south[animationSequence];
	}

}
