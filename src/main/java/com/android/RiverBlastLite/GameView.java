/*
 * Shows the game on a drawing surface and relays touches and surface lifecycle events to a
 * GameThread given through setGameThread: creation marks it running and starts it, resizing passes
 * the new size, and destruction clears the running flag.
 */
package com.android.RiverBlastLite;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {

	GameThread gameThread;

	public GameView(Context context) {
		super(context);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// the player paddles, and the first touch starts the river
		return gameThread.doTouch(event);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		gameThread.setSurfaceSize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		gameThread.setRunning(true);
		gameThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		gameThread.setRunning(false);
	}

	public GameThread getGameThread() {
		return gameThread;
	}

	/**
	 * Must be called before the surface is created or touched, since every callback uses this
	 * field.
	 */
	public void setGameThread(GameThread gameThread) {
		this.gameThread = gameThread;
	}
}
