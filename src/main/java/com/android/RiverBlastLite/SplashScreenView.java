/*
 * Draws the splash image and a blinking start prompt on a SurfaceView from a background thread.
 * The thread is created and started when the surface is created, and it loops while its running
 * flag is true. The owning activity reaches it through getSlashScreenThread and clears the flag to
 * end the loop. Each pass locks the canvas, repaints the whole frame and posts it.
 */
package com.android.RiverBlastLite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class SplashScreenView extends SurfaceView implements SurfaceHolder.Callback {

	class SlashScreenThread extends Thread {

		/**
		 * Written from the UI thread and read by run's loop at the start of each frame.
		 */
		boolean running = true;

		SurfaceHolder surfaceHolder;

		public boolean isRunning() {
			return running;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		public SlashScreenThread(SurfaceHolder surfaceHolder) {
			this.surfaceHolder = surfaceHolder;
		}

		@Override
		public void run() {
			Canvas c;
			boolean flash = false;
			// flash alternates each frame: a frame that draws the prompt sets it true and then
			// sleeps 1000 ms, and the next frame skips the prompt and sleeps 250 ms, so the prompt
			// shows for about a second and is hidden for a quarter.
			while (running) {
				c = surfaceHolder.lockCanvas(null);
				synchronized (surfaceHolder) {
					Paint p = new Paint();
					// The whole frame is repainted on every pass, so leaving out the prompt's
					// drawText is enough to hide it.
					c.drawColor(Color.WHITE);
					p.setTextAlign(Align.CENTER);
					p.setAntiAlias(true);
					c.drawBitmap(splashscreen, 0, 0, p);
					p.setColor(Color.BLACK);
					p.setTextSize(15);
					// blink the start prompt
					if (flash)
						flash = false;
					else {
						c.drawText("Touch Screen to Start", 160, 400, p);
						flash = true;
					}
					p.setTextSize(12);
					c.drawText("Copyright (c)2009 Example Studio", 160,
							460, p);
				}
				if (c != null) {
					surfaceHolder.unlockCanvasAndPost(c);
				}
				// An interrupted sleep is ignored, and the loop then rechecks running.
				try {
					if (flash)
						Thread.sleep(1000);
					else
						Thread.sleep(250);
				} catch (Exception e) {

				}
			}
		}
	}

	SlashScreenThread slashScreenThread;

	Bitmap splashscreen;

	Activity activity;

	public SplashScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		splashscreen = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.splashscreen);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
	}

	public SplashScreenView(Context context) {
		super(context);
		splashscreen = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.splashscreen);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is made for each surface creation because a Thread can be started only
		// once.
		slashScreenThread = new SlashScreenThread(getHolder());
		slashScreenThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public SlashScreenThread getSlashScreenThread() {
		return slashScreenThread;
	}

	public void setSlashScreenThread(SlashScreenThread slashScreenThread) {
		this.slashScreenThread = slashScreenThread;
	}

}
