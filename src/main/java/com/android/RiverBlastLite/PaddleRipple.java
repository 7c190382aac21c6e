/*
 * Records a ripple's position; the constructor leaves creationTime at zero.
 */
package com.android.RiverBlastLite;

public class PaddleRipple {

	int x;
	int y;
	long creationTime;

	public PaddleRipple(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
