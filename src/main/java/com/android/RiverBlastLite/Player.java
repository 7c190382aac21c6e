/*
 * Holds the paddler's on-screen state: the side the paddle is on, its stroke frame, clamped X and
 * Y speeds, a fixed pool of fading paddle ripples, and all sprite bitmaps decoded once in the
 * constructor. Callers set the side and stroke position, nudge speeds through the adjust methods,
 * add and periodically clean ripples, and ask for the current body and wake frames. getWakeBitmap
 * advances its own timed animation, so each call may change state.
 */
package com.android.RiverBlastLite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Player {

	/**
	 * Static side codes shared by every Player. The static setters below change them globally, and
	 * getBitmap compares side against them.
	 */
	static int right = -1;
	static int atrest = 0;
	static int left = 1;
	
	static int frontStroke = 0;
	static int backStroke = 1;

	int side = atrest;
	int stroke = frontStroke;
	/**
	 * Index into the five-frame left and right arrays, so it must stay within 0 to 4 whenever side
	 * is not at rest.
	 */
	int strokePosition = 0;
	
	int lastSide = atrest;
	int lastStrokePosition = 0;
	
	Bitmap lastBitmap;

	/**
	 * wakeAnimationSequence picks the column of wakeBitmaps and moves by wakeAnimationIncrement
	 * every 200 ms.
	 */
	int wakeAnimationIncrement = 1;
	int wakeAnimationSequence = 1;
	
	double speedX = 0.0;
	double speedY = 0.0;

	double accelerateXFrontStroke = .2;
	double accelerateXBackStroke = .3;
	
	double accelerateY = .3;

	double maxSpeedX = 4;
	double maxSpeedY = 6;

	long lastPaddleTime = System.currentTimeMillis();
	long lastWakeAnimationTime = System.currentTimeMillis();
	
	/**
	 * Fixed pool of 20 reusable ripples; a slot whose x is 0 counts as free.
	 */
	PaddleRipple [] paddleRipples = new PaddleRipple[20];
	Bitmap [] paddleRippleBitmaps = new Bitmap[4];
	
	/**
	 * Rows are the speed bands chosen in getWakeBitmap; columns are animation frames.
	 */
	Bitmap[][] wakeBitmaps = new Bitmap[4][3];
	Bitmap[] rightBitmaps = new Bitmap[5];
	Bitmap[] leftBitmaps = new Bitmap[5];
	Bitmap atrestBitmap;

	public Player(Context cx) {
		System.gc();
		atrestBitmap = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.atrest);
		
		rightBitmaps[0] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.r0);
		rightBitmaps[1] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.r1);
		rightBitmaps[2] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.r2);
		rightBitmaps[3] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.r3);
		rightBitmaps[4] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.r4);
		
		leftBitmaps[0] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.l0);
		leftBitmaps[1] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.l1);
		leftBitmaps[2] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.l2);
		leftBitmaps[3] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.l3);
		leftBitmaps[4] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.l4);
		
		paddleRippleBitmaps[0] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.paddleripple_0);
		paddleRippleBitmaps[1] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.paddleripple_1);
		paddleRippleBitmaps[2] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.paddleripple_2);
		paddleRippleBitmaps[3] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.paddleripple_3);
		
				

		wakeBitmaps[0][0] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake0_0);
		wakeBitmaps[0][1] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake0_1);
		wakeBitmaps[0][2] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake0_2);
		
		wakeBitmaps[1][0] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake1_0);
		wakeBitmaps[1][1] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake1_1);
		wakeBitmaps[1][2] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake1_2);
		
		wakeBitmaps[2][0] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake2_0);
		wakeBitmaps[2][1] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake2_1);
		wakeBitmaps[2][2] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake2_2);
		
		wakeBitmaps[3][0] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake3_0);
		wakeBitmaps[3][1] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake3_1);
		wakeBitmaps[3][2] = BitmapFactory.decodeResource(cx.getResources(),
				R.drawable.wake3_2);
		
		

		for (int i=0; i<paddleRipples.length; i++) {
			paddleRipples[i] = new PaddleRipple(0, 0);
		}
		
		
	}

	public int getSide() {
		return side;
	}

	public void setSide(int side) {
		this.side = side;
	}

	public int getStrokePosition() {
		return strokePosition;
	}

	public void setStrokePosition(int strokePosition) {
		this.strokePosition = strokePosition;
	}

	/**
	 * Returns the at-rest image when side is atrest, the left frame when it is left, and the right
	 * frame for any other side value.
	 */
	public Bitmap getBitmap() {

		if (side == Player.atrest) {
			return atrestBitmap;
		} else if (side == Player.left) {
			return leftBitmaps[strokePosition];
		} else {
			return rightBitmaps[strokePosition];
		}
	}

	public static int getRight() {
		return right;
	}

	public static void setRight(int right) {
		Player.right = right;
	}

	public static int getLeft() {
		return left;
	}

	public static void setLeft(int left) {
		Player.left = left;
	}

	public Bitmap[] getRightBitmaps() {
		return rightBitmaps;
	}

	public void setRightBitmaps(Bitmap[] rightBitmaps) {
		this.rightBitmaps = rightBitmaps;
	}

	public Bitmap[] getLeftBitmaps() {
		return leftBitmaps;
	}

	public void setLeftBitmaps(Bitmap[] leftBitmaps) {
		this.leftBitmaps = leftBitmaps;
	}

	public double getSpeedX() {
		return speedX;
	}

	public void setSpeedX(double speedX) {
		this.speedX = speedX;
	}

	public double getSpeedY() {
		return speedY;
	}

	public void setSpeedY(double speedY) {
		this.speedY = speedY;
	}

	/**
	 * Adds adjust, then clamps the magnitude to maxSpeedY while keeping the sign; for example, 5.8
	 * + 0.3 = 6.1 becomes 6, and -5.9 - 0.3 becomes -6.
	 */
	public void adjustSpeedY(double adjust) {
		speedY = speedY + adjust;
		if (Math.abs(speedY) > Math.abs(maxSpeedY)) {
			if (speedY < 0) {
				speedY = -maxSpeedY;
			} else {
				speedY = maxSpeedY;
			}
		}
	}

	/**
	 * Same clamp as adjustSpeedY, using maxSpeedX; for example, 3.9 + 0.2 = 4.1 becomes 4.
	 */
	public void adjustSpeedX(double adjust) {
		speedX = speedX + adjust;
		if (Math.abs(speedX) > Math.abs(maxSpeedX)) {
			if (speedX < 0) {
				speedX = -maxSpeedX;
			} else {
				speedX = maxSpeedX;
			}
		}
	}

	public double getAccelerateY() {
		return accelerateY;
	}

	public void setAccelerateY(double accelerateY) {
		this.accelerateY = accelerateY;
	}

	public double getMaxSpeedX() {
		return maxSpeedX;
	}

	public void setMaxSpeedX(double maxSpeedX) {
		this.maxSpeedX = maxSpeedX;
	}

	public double getMaxSpeedY() {
		return maxSpeedY;
	}

	public void setMaxSpeedY(double maxSpeedY) {
		this.maxSpeedY = maxSpeedY;
	}

	public static int getAtrest() {
		return atrest;
	}

	public static void setAtrest(int atrest) {
		Player.atrest = atrest;
	}

	public Bitmap getAtrestBitmap() {
		return atrestBitmap;
	}

	public void setAtrestBitmap(Bitmap atrestBitmap) {
		this.atrestBitmap = atrestBitmap;
	}

	
	public long getLastPaddleTime() {
		return lastPaddleTime;
	}

	public void setLastPaddleTime(long lastPaddleTime) {
		this.lastPaddleTime = lastPaddleTime;
	}

	/**
	 * Claims the first free slot and stamps it with the current time. When all 20 slots are busy
	 * the ripple is dropped, and a ripple added at x = 0 leaves its slot looking free.
	 */
	public void addPaddleRipple(int x, int y) {
		
		for (int i=0; i<paddleRipples.length; i++) {
			PaddleRipple pr = paddleRipples[i];
			
			if (pr.x == 0) {
				pr.x = x;
				pr.y = y;
				pr.creationTime = System.currentTimeMillis();
				break;
			}
		}
		
	}
	
	
	public PaddleRipple[] getPaddleRipples() {
		return paddleRipples;
	}

	public void setPaddleRipples(PaddleRipple[] paddleRipples) {
		this.paddleRipples = paddleRipples;
	}

	/**
	 * Frees every slot older than 1200 ms by zeroing it. Free slots, whose creationTime is 0, also
	 * pass this test and are simply zeroed again.
	 */
	public void cleanUpPaddleRipples() {
		for (int i=0; i<paddleRipples.length; i++) {
			PaddleRipple pr = paddleRipples[i];
			
			long age = pr.creationTime + 1200;
			
			if (age < System.currentTimeMillis()) {
				pr.x = 0;
				pr.y = 0;
				pr.creationTime = 0;
			}
		}
	}
	
	
	/**
	 * Drops every bitmap and the ripple pool. After this, the sprite and ripple methods return
	 * null or throw NullPointerException, so call it only once the player is no longer drawn.
	 */
	public void setToNull() {
		paddleRipples = null;
		paddleRippleBitmaps = null;
		wakeBitmaps = null;
		rightBitmaps = null;
		leftBitmaps = null;
		atrestBitmap = null;
		lastBitmap = null;
	}

	public Bitmap getWakeBitmap() {
		
		// Picks the wake row from speedY: at most 1 gives row 0 (negative speeds included), above
		// 1 gives 1, above 3 gives 2 and above 5 gives 3, so a speedY of 4 uses row 2.
		int wakeSpeedIndex = 0;
		
		if (speedY <= 1) {
			wakeSpeedIndex=0;
		}
		if (speedY > 1) {
			wakeSpeedIndex=1;
		}
		if (speedY > 3) {
			wakeSpeedIndex=2;
		}
		if (speedY > 5) {
			wakeSpeedIndex=3;
		}
		
		// Steps the frame at most once per 200 ms, however often this method is called.
		if (lastWakeAnimationTime + 200 < System.currentTimeMillis()) {
			wakeAnimationSequence = wakeAnimationSequence + (wakeAnimationIncrement);
			lastWakeAnimationTime = System.currentTimeMillis();
		}
		
		// Keeps the index within 0 to 2 by bouncing: from 1 going up it reaches 2, then 3 folds to
		// 1 going down, then 0, then -1 folds to 0 going up, so frames run 1, 2, 1, 0, 0 and
		// repeat.
		if (wakeAnimationSequence >= 3) {
			wakeAnimationIncrement = -1;
			wakeAnimationSequence = 1;
		}
		if (wakeAnimationSequence < 0) {
			wakeAnimationIncrement = 1;
			wakeAnimationSequence = 0;
		}
		
		return wakeBitmaps[wakeSpeedIndex][wakeAnimationSequence];
	}
	

}
