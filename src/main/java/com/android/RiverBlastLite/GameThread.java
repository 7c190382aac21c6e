/*
 * Runs one canoe river level on its own thread. Each loop pass marks which terrain pieces overlap
 * the 320x480 screen and moves the bobbing, moving and floating ones. It then either shows the
 * start panel, or draws a frame, applies the current and the boat's speed to the world offset
 * gameX/gameY, resolves collisions, counts down the clock and checks for a win or a loss. doTouch
 * turns touch events into paddle side, stroke and speed changes, and state changes are made under
 * the surface holder lock. When the loop stops, a region, win or lose screen is launched.
 */
package com.android.RiverBlastLite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.android.RiverBlastLite.terrrain.BobbingTerrain;
import com.android.RiverBlastLite.terrrain.DarkWaterTerrrain;
import com.android.RiverBlastLite.terrrain.FinishLine;
import com.android.RiverBlastLite.terrrain.FloatingTerrain;
import com.android.RiverBlastLite.terrrain.Gate;
import com.android.RiverBlastLite.terrrain.MovingTerrain;
import com.android.RiverBlastLite.terrrain.RapidTerrain;
import com.android.RiverBlastLite.terrrain.Terrain;

/**
 * World coordinates map to screen coordinates through getScreenX/getScreenY. The boat always sits
 * at a fixed place on screen while the map scrolls beneath it, so the boat's hit boxes are
 * constant screen rects, shifted only by setFrontBackRatio.
 */
class GameThread extends Thread {

	SoundManager soundManager;
	GameMap gameMap;
	
	// state of the game
	int state = PAUSE;
	/** Handle to the surface manager object we interact with */
	SurfaceHolder surfaceHolder;

	/**
	 * Last touch y used to measure a stroke. It is reset on ACTION_DOWN and after each stroke that
	 * counts, so a stroke needs more than 10 px of new movement.
	 */
	private float previousY = 0;
	/**
	 * Boat position in world units. The screen spans world x from gameX-160 to gameX+160 and world
	 * y from gameY (bottom of screen) to gameY+480 (top of screen).
	 */
	float gameX = 0, gameY = 0;
	
	Paint paint;
	
	long gameLevel;
	
	Context context;
	
	/**
	 * time and lastTime bracket one frame, so elapsedTime is the milliseconds since the previous
	 * frame. lastTimeTimeDisplayed limits clock text rebuilds. lastCollision and lastRapid
	 * throttle vibration and the rapid jitter. startLoop and loopTime pace the frame rate.
	 */
	long startTime = System.currentTimeMillis(),
		 time = System.currentTimeMillis(),
		 elapsedTime = System.currentTimeMillis(),
		 lastTime = System.currentTimeMillis(),
	     lastTimeTimeDisplayed = System.currentTimeMillis(),
	     lastCollision = System.currentTimeMillis(),
	     lastRapid = System.currentTimeMillis(),
	     loopTime,
	     startLoop;

	/**
	 * Clock text as mm:ss, drawn at the top of the screen when chill mode is off.
	 */
	String timeString = "00:00",
	
	cacheName = "";

	/**
	 * frame is the start panel backdrop; run sets it to null once play begins. The triangle
	 * bitmaps are used by the help overlay.
	 */
	Bitmap frame,
		
		triangle_e,
		triangle_w,
		triangle_n,
		triangle_s;
	
	// locations on screen that the boat should be
	Rect theBoat = new Rect(145,290,175, 455),	// big boat box

		 theBoatAbsoluteFrontLeft = new Rect(145, 290, 155, 290),
		 theBoatAbsoluteFrontCenter = new Rect(155, 290, 165, 290),
		 theBoatAbsoluteFrontRight = new Rect(165, 290, 175, 290),
		
		 theBoatFrontLeft = new Rect(145, 290, 155, 375),
		 theBoatFrontCenter = new Rect(155, 290, 165, 375),
		 theBoatFrontRight = new Rect(165, 290, 175, 375),
		 
		 theBoatCenterLeft = new Rect(145, 340, 155, 410),
		 theBoatCenterCenter = new Rect(155, 340, 165, 410),
		 theBoatCenterRight = new Rect(165, 340, 175, 410),
		
		 theBoatBackLeft = new Rect(145, 376, 155, 455),
		 theBoatBackCenter = new Rect(155, 376, 165, 455),
		 theBoatBackRight = new Rect(165, 376, 175, 455),

		 theBoatAbsoluteBackLeft = new Rect(145, 455, 155, 455),
		 theBoatAbsoluteBackCenter = new Rect(155, 455, 165, 455),
		 theBoatAbsoluteBackRight = new Rect(165, 455, 175, 455),

		 theBoatFront = new Rect(145, 290, 175, 375),
		 theBoatCenter = new Rect(145, 340, 175, 410),
		 theBoatBack = new Rect(145, 376, 175, 455),
		
		 tRect = new Rect(0,0,0,0), 
		 tRect2 = new Rect(0,0,0,0), 
		 screen = new Rect(0, 0, 320, 480);

	/**
	 * The first touch calls doStart, so the clock and position reset at the moment play begins
	 * rather than when the panel first showed.
	 */
	boolean firstTouch = true,
		    playedWinOrLoseSound = false;

	// total height for the myBitmap's canvas (must fit to the max size of a possible Bitmap)
	int canvasHeight;
	// total width for your canvas (must fit to the max size of a possible Bitmap)
	int canvasWidth;

	Player player;
	
	boolean vibrateOn = true;
	
	/**
	 * Loop condition of run. It is cleared by a win, by a loss or by setRunning(false).
	 */
	boolean running = false;
	

	/**
	 * state starts as PAUSE. WIN and LOSE are sticky: pauseGame, resumeGame and doTouch never
	 * overwrite them, and START is also left alone by pause and resume.
	 */
	static final int START = 1, PAUSE = 2, RUN = 3, WIN=4, LOSE = 5;

	/**
	 * Half-open range [startIndex, endIndex) over gameMap.terrain, running from the first to the
	 * last piece found on screen by setToScreen. Pieces inside the range can still be off screen,
	 * so every loop over it also tests onScreen. When nothing is visible, both are 0 and those
	 * loops do nothing.
	 */
	int frames = 0,
		startIndex = 0, endIndex = 0;
	
	/**
	 * chillMode drops the timer, the gate arrow, level unlocking and the lose condition. helpMode
	 * draws stroke guide lanes.
	 */
	public boolean chillMode, helpMode;
	
	@SuppressWarnings("deprecation")
	public GameThread(SurfaceHolder surfaceHolder, Context context) {
		frame = BitmapFactory.decodeResource(context.getResources(), R.drawable.frame);

		triangle_e = BitmapFactory.decodeResource(context.getResources(), R.drawable.triangle_e);
		triangle_w = BitmapFactory.decodeResource(context.getResources(), R.drawable.triangle_w);
		triangle_n = BitmapFactory.decodeResource(context.getResources(), R.drawable.triangle_n);
		triangle_s = BitmapFactory.decodeResource(context.getResources(), R.drawable.triangle_s);
		
		paint = new Paint();
		paint.setTextAlign(Align.CENTER);
		paint.setAntiAlias(true);
		
		this.context = context;
		this.surfaceHolder = surfaceHolder;
		player = new Player(context);
		soundManager = new SoundManager(context);
		
		// Vibration is on when the stored value is empty or "on". Chill and help modes are on only
		// for an explicit "on".
		if(Util.getStringPreference(context, "vibrate").equals("") ||
				Util.getStringPreference(context, "vibrate").equals("on"))
			vibrateOn = true;
		else vibrateOn = false;
		
		if(Util.getStringPreference(context, "chillMode").equals("on"))
			chillMode = true;
		else chillMode = false;
		
		if(Util.getStringPreference(context, "helpMode").equals("on"))
			helpMode = true;
		else helpMode = false;
		
		gameMap = new GameMap(context);
		
		// Seeds the boat's speed cap from the map. doCollisionDetection resets the cap every
		// frame, to the map value or to the map value plus 3.
		player.setMaxSpeedY(gameMap.getMaxSpeedY());
	}

    /**
     * Resets the clocks, position and speed. The format uses only its second and third arguments,
     * minutes mod 60 and seconds. For example, 125000 ms gives delta 125, which prints 02:05.
     */
    public void doStart() {
        // Holding the surface holder lock keeps this reset from interleaving with a frame that is
        // being drawn.
        synchronized (surfaceHolder) {
            startTime = System.currentTimeMillis();
            time = System.currentTimeMillis();
            elapsedTime = System.currentTimeMillis();
            lastTime = System.currentTimeMillis();
            lastTimeTimeDisplayed = System.currentTimeMillis();
            gameX = 0;
            gameY = 0;
            player.setSpeedX(0);
            player.setSpeedY(0);

            long delta = gameMap.timeRemaining / 1000;
            timeString = String.format("%2$02d:%3$02d",
                    delta / 3600,
                    (delta / 60) % 60,
                    delta % 60
            );
        } // synchronized
    }

	/**
	 * Pauses the physics update & animation.
	 */
	public void pauseGame() {
		synchronized (surfaceHolder) {
			// Stops the music stream. The state only changes to PAUSE from RUN or PAUSE, so a
			// finished level or the start panel stays as it is.
			soundManager.stopStream();
			if (state != WIN && state != LOSE && state != START)
				setState(PAUSE);
		}
	}

	/**
	 * Resumes from a pause.
	 */
	public void resumeGame() {
		synchronized (surfaceHolder) {
			soundManager.stream();
			if (state != WIN && state != LOSE && state != START)
				setState(RUN);
		}
	}

	/**
	 * display a screen with level info for the user to click to start the level
	 */
	public void startSequence() {
		// Draws the live scene, then overlays the level panel on the same locked canvas. Any
		// exception, including one from sleep, is swallowed, and the finally block still posts the
		// canvas whenever one was obtained.
		Canvas c = null;
		try {
			c = surfaceHolder.lockCanvas(null);
			synchronized (surfaceHolder) {
				doDraw(c);
			}

			c.drawBitmap(frame, 30, 70, paint);

			paint.setTextAlign(Align.CENTER);
			paint.setTextSize(22);
			paint.setColor(Color.BLUE);
			c.drawText(gameMap.getMapName(), 160, 110, paint);
			
			paint.setTextAlign(Align.LEFT);
			paint.setTextSize(18);
			c.drawText("Time:",65,150, paint);
			c.drawText("Stream:",65,180, paint);
			c.drawText("Current:",65,210, paint);
			c.drawText("Mode:",65,240, paint);
			
			paint.setColor(Color.BLACK);

			// A local string that shadows the field, so the panel's clock text leaves the in-game
			// clock untouched.
			long delta = gameMap.timeRemaining / 1000;
			String timeString = String.format("%2$02d:%3$02d",
					delta / 3600,
					(delta / 60) % 60,
					delta % 60
			);

			c.drawText(timeString, 150, 150, paint);

			// The sign of the Y current picks the label: positive means down stream, negative
			// means up stream.
			if(gameMap.currentY == 0)
				c.drawText("None",150,180,paint);
			else if(gameMap.currentY > 0)
				c.drawText("Down Stream", 150,180,paint);
			else
				c.drawText("Up Stream", 150,180,paint);
			
			// Strength bands on the absolute Y current: above 0.25 is Fast, above 0.05 is Medium,
			// anything else nonzero is Slow. For example, -0.1 gives Medium.
			if(gameMap.currentY == 0)
				c.drawText("None",150,210,paint);
			else if(Math.abs(gameMap.getCurrentY()) > 0.25)
				c.drawText("Fast",150,210,paint);
			else if(Math.abs(gameMap.getCurrentY()) > 0.05)
				c.drawText("Medium",150,210,paint);
			else if(Math.abs(gameMap.getCurrentY()) > 0)
				c.drawText("Slow",150,210,paint);
			
			if(chillMode)
				c.drawText("Chill",150,240,paint);
			else
				c.drawText("Regular",150,240,paint);
			
			paint.setTextAlign(Align.CENTER);
			paint.setTextSize(22);
			paint.setColor(Color.BLUE);
			c.drawText("Touch Screen", 160, 340, paint);

			c.drawText("To Start", 160, 365, paint);
			
			// Sleeps 100 ms so the start panel loop redraws about ten times a second instead of
			// spinning.
			sleep(100);
		} catch (Exception e) {
		} finally {
			if (c != null)
				surfaceHolder.unlockCanvasAndPost(c);
		}
	}

	@Override
	public void run() {
		soundManager.stream();
		doStart();
		
		while (running) { 
			startLoop = System.currentTimeMillis();
			
			// Visibility is recomputed before the pause check, so the indices are fresh on every
			// pass, even while paused.
			setToScreen();
			if(state == PAUSE) {
				try { sleep(100); } catch(Exception e) {}
				// Moving lastTime forward while paused means the paused span is not charged to
				// timeRemaining on the first frame after resuming.
				lastTime = System.currentTimeMillis();
				continue;
			}

			// Terrain keeps moving behind the start panel, because this runs before the START
			// check.
			doTerrainMove();
			
			if(state == START) {
				startSequence();
				continue;
			}
			
			// Frees the start panel bitmap once gameplay frames begin.
			frame = null;
			
			time = System.currentTimeMillis();
			elapsedTime = time - lastTime; 
			lastTime = time;
			Canvas c = null;
			
			// There is no catch here, so an exception ends the thread, but only after the finally
			// block posts the canvas.
			try {
				c = surfaceHolder.lockCanvas(null);
				synchronized (surfaceHolder) {
					// The scene is drawn before the physics step, so each frame shows the
					// positions from the end of the previous step.
					doDraw(c);
				}				
				
				// The Y current is added to the speed every frame. The X current is passed with
				// the opposite sign of speedX, so a positive currentX pushes the sideways speed
				// back toward zero.
				player.adjustSpeedY(gameMap.getCurrentY());
				if(player.speedX > 0)
				player.adjustSpeedX(-1 * gameMap.getCurrentX());
				else player.adjustSpeedX(gameMap.getCurrentX());
				
				gameX += player.speedX;
				gameY += player.speedY;
				
				// can't go backwards on a river!
				if(gameY < gameMap.bottomEdge) {
					// Forward progress is one-way: below the bottom edge the boat is clamped and
					// given a forward speed of 1.
					gameY = gameMap.bottomEdge;
					player.speedY = 1;
				}

				// constrain your left/right movements
				if(gameX < gameMap.leftEdge + 35) {
					// The boat centre stays 35 units inside each bank, and each wall hit adds a
					// 0.5 push back toward the river. The same 35 offset is used where doDraw
					// places the land bitmaps.
					gameX = gameMap.leftEdge + 35;
					player.speedX += 0.5;
				}
				// constrain your left/right movements
				if(gameX > gameMap.rightEdge - 35) {
					gameX = gameMap.rightEdge - 35;
					player.speedX -= 0.5;
				}
				
				// The hit boxes are tilted before collision checks so they match the boat angle
				// drawn this frame.
				setFrontBackRatio();
				
				doCollisionDetection();

				// The frame's elapsed milliseconds come off the clock. Any 5000 ms gate bonus was
				// already added during collision detection.
				gameMap.setTimeRemaining(gameMap.timeRemaining - elapsedTime);
				
				// put the paddle at rest if no move in a while
				if(player.getLastPaddleTime() + 500 < System.currentTimeMillis())
					player.setSide(player.atrest);
				
				// if time runs out
				if(gameMap.timeRemaining <= 0 && !chillMode) {
					// A loss happens only outside chill mode. The win check below runs afterwards,
					// so reaching the finish in the same frame still ends as WIN.
					state = LOSE;
					running = false;
				}
				// if player reaches finish line
				if(gameY >= gameMap.winTopEdge) {					
					// Stores "unlocked" under a key made from the gameLevel preference number.
					// This is skipped in chill mode and when the liteVersion preference is "true".
					if(!chillMode && !Util.getStringPreference(context,"liteVersion").equals("true"))
						Util.putStringPreference(context, "" + Util.getIntPreference(context, "gameLevel"), "unlocked");
					
					state = WIN;
					running = false;
				}

				// clear remaining ripples that have time up
				player.cleanUpPaddleRipples();
				
				// Paces the loop to about 33 ms per frame. For example, a pass that took 12 ms
				// sleeps 21 ms, and a pass that took 40 ms does not sleep.
				loopTime = System.currentTimeMillis() - startLoop;
				if(loopTime < 33)
					try { Thread.sleep(33 - loopTime); } catch(Exception e) {}
			} finally {
				if (c != null)
					surfaceHolder.unlockCanvasAndPost(c);
			}
		}

		// if this was chill mode, then just relaunch the saved region screen
		if(chillMode) {
			Intent i = new Intent();
			// In chill mode the next activity's class name is the package name plus "." plus the
			// saved region preference.
			i.setClassName(R.class.getPackage().getName(), R.class.getPackage().getName() +"." + Util.getStringPreference(context, "region"));
			context.startActivity(i);
		} else {
            // we won the level
            if(state == WIN) {
                // If the loop ended through setRunning(false) while running or paused, neither
                // result screen is launched.
                Intent i = new Intent(context, WinScreen.class);
                context.startActivity(i);
            }

            if(state == LOSE) {
                Intent i = new Intent(context, LoseScreen.class);
                context.startActivity(i);
            }
        }
	}
	

	/**
	 * For each visible piece, its solid rects are moved into screen space and tested against the
	 * boat. A hit pushes the boat clear and may vibrate. Gates and rapids are then tested against
	 * their full bitmap bounds. Whether any rapid touched the boat decides the speed cap that is
	 * set at the end.
	 */
	public void doCollisionDetection() {
		boolean rapidHit = false;
		Terrain[] terrain = gameMap.terrain;

		// iterate thru the objects on screen (startIndex thru endIndex) good enough
		for (int i = startIndex; i < endIndex; i++) {
			Terrain t = terrain[i];
			
			if(!t.onScreen)
				continue;

			// check if any part of the boat is on dry land or hits an object in the water
			for (int rc = 0; rc < t.getSolidRects().length; rc++) {
				Rect sRect = t.getSolidRects()[rc];
				
				// Solid rects are pixel offsets inside the terrain bitmap. Since getScreenY(t.y -
				// d) equals getScreenY(t.y) + d, a piece drawn at screen (100,50) with a solid
				// rect (10,5,40,20) tests the box (110,55,140,70).
				tRect.set(getScreenX(t.x + sRect.left), getScreenY(t.y - sRect.top),
						getScreenX(t.x + sRect.right), getScreenY(t.y - sRect.bottom));
				
				String hitDirection = checkBoatRects(tRect);
				if(!hitDirection.equals("")) {
					moveToSafePosition(hitDirection, t);

					// two second between collisions each time can vibrate
					if(System.currentTimeMillis() > lastCollision + 2000 && vibrateOn) {
						Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(200);
						lastCollision = System.currentTimeMillis();
					}
				}
			}
			
			// if we found a gate
			if(t instanceof Gate) {
				tRect.set(getScreenX(t.x), getScreenY(t.y),
						getScreenX(t.x + t.getBitmap().getWidth()), getScreenY(t.y - t.getBitmap().getHeight()));
				if(!checkBoatRects(tRect).equals("")) {
					Gate gate = (Gate)t;
					// A gate pays its 5 second bonus only once: hit() marks it, and later overlaps
					// are ignored.
					if(!gate.isHit()) {
						gate.hit();
						soundManager.hitGate();
						gameMap.setTimeRemaining(gameMap.timeRemaining + 5000);
					}
				}
			}
			
			// if we found a rapid
			if(t instanceof RapidTerrain) {
				tRect.set(getScreenX(t.x), getScreenY(t.y),
						getScreenX(t.x + t.getBitmap().getWidth()), getScreenY(t.y - t.getBitmap().getHeight()));
				if(!checkBoatRects(tRect).equals("")) {
					rapidHit = true;
					if(vibrateOn) {
						Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
						// A random buzz of 0 to 49 ms is triggered on every frame spent in a
						// rapid.
						vibrator.vibrate((long)(50 * Math.random()) );
					}

					// Inside a rapid the forward speed jumps to the cap. After the first rapid
					// frame, that cap is already the raised value set at the end of this method.
					player.speedY = player.maxSpeedY;
					
					if(System.currentTimeMillis() > lastRapid + 100) {
						// Every 100 ms or more, a coin flip nudges the sideways speed by ±0.25 to
						// make the boat wobble.
						if((Math.random() * 2) < 1)
							player.speedX += 0.25;
						else
							player.speedX -= 0.25;
						
						lastRapid = System.currentTimeMillis();
					}
				}
			}
			
		} // for
		
		// if we didn't hit a rapid, then normal max speedY
		if(rapidHit)
			player.maxSpeedY = gameMap.maxSpeedY + 3;
		else
			player.maxSpeedY = gameMap.maxSpeedY;
	}
	
	/**
	 * Probes four directions in this order: -x, -y, +y, +x. It steps the boat one world unit at a
	 * time until none of t's solid rects touch it. The direction needing the fewest steps wins,
	 * and the earlier direction wins a tie. Only t is considered, so the new position may still
	 * overlap other terrain.
	 */
	public void moveToSafePosition(String hitDirection, Terrain t) {
		float saveGameX = gameX;
		float saveGameY = gameY;
		int shortestSteps = 100, shortestX = 0, shortestY = 0;

		for(int multX = -1; multX <= 1; multX++)
			for(int multY = -1; multY <= 1; multY++) {
				if((multY == 0 && multX == 0) || (multY == -1 && multX == -1) || (multY == 1 && multX == 1) ||
					(multY == 1 && multX == -1) || (multY == -1 && multX == 1) )
					continue;
				
				// The probe moves gameX/gameY themselves, because getScreenX/getScreenY read them
				// to place t's solid rects relative to the boat.
				gameX = saveGameX; gameY = saveGameY;
				
				int steps = 0;
				while(true) {
					steps++;

					gameX  = gameX + multX;
					gameY  = gameY + multY;
					
					boolean allGood = true;
					
					// check if any part of the boat is on dry land or hits an object in the water
					for (int rc = 0; rc < t.getSolidRects().length; rc++) {
						Rect sRect = t.getSolidRects()[rc];
						
						tRect.set(getScreenX(t.x + sRect.left), getScreenY(t.y - sRect.top),
								getScreenX(t.x + sRect.right), getScreenY(t.y - sRect.bottom));
						
						String hitDirection2 = checkBoatRects(tRect);
						if(!hitDirection2.equals(""))
							allGood = false;
					}
					
					if(allGood) {
						// shortestSteps starts at 100. If every direction needs 100 or more steps,
						// nothing is recorded, shortestX/Y stay 0 and the position is left
						// unchanged.
						if(steps < shortestSteps) {
							shortestSteps = steps;
							shortestX = multX;
							shortestY = multY;
						}
						break;
					}
				}
			}
		
		// Applies the winning probe. For example, -y clearing after 3 steps lowers gameY by 3.
		gameX = saveGameX + (shortestSteps * shortestX);
		gameY = saveGameY + (shortestSteps * shortestY);

		// A front hit sets a backward speed of -1, and a back hit sets a forward speed of 1.
		if(hitDirection.equals("front")) {
			player.speedY = -1;
		}
		
		if(hitDirection.equals("back"))
			player.speedY = 1;

		// A left-side hit pushes the boat right by 0.2. Above a speed of 2, it also removes 0.5
		// from the forward or backward speed.
		if (hitDirection.equals("left")) {
			player.speedX += 0.2;
			if (Math.abs(player.speedY) > 2)
                if (player.speedY > 0) {
                    player.speedY -= 0.5;
                    if (player.speedY < 0)
                        player.speedY = 0;
                } else {
                    player.speedY += 0.5;
                    if (player.speedY > 0)
                        player.speedY = 0;
                }
		}
		
		// A right-side hit mirrors the left-side case: the sideways speed drops by 0.2, with the
		// same forward-speed damping.
		if (hitDirection.equals("right")) {
			player.speedX -= 0.2;
			if (Math.abs(player.speedY) > 2)
                if (player.speedY > 0) {
                    player.speedY -= 0.5;
                    if (player.speedY < 0)
                        player.speedY = 0;
                } else {
                    player.speedY += 0.5;
                    if (player.speedY > 0)
                        player.speedY = 0;
                }
		}
		
		
	}
	
	
	/**
	 * move a rect along with the boat
	 */
	public void setFrontBackRatio() {
		// The shift is the truncated absolute value of speedX/0.2, the same number doDraw uses as
		// the tilt in degrees. For example, speedX 0.9 gives 4: front boxes move 4 px right and
		// back boxes 4 px left. Every value is rebuilt from the constants, so shifts never
		// accumulate across frames. The centre boxes and the section unions stay fixed.
		int frontBackRatio = Math.abs((int)(player.speedX/0.2));
		
		if(player.speedX > 0) {
			theBoatFrontLeft.left = 145 + frontBackRatio;
			theBoatFrontLeft.right = 155 + frontBackRatio;
			theBoatFrontCenter.left = 155 + frontBackRatio;
			theBoatFrontCenter.right = 165 + frontBackRatio;
			theBoatFrontRight.left = 165 + frontBackRatio;
			theBoatFrontRight.right = 175 + frontBackRatio;
			
			theBoatBackLeft.left = 145 - frontBackRatio;
			theBoatBackLeft.right = 155 - frontBackRatio;
			theBoatBackCenter.left = 155 - frontBackRatio;
			theBoatBackCenter.right = 165 - frontBackRatio;
			theBoatBackRight.left = 165 - frontBackRatio;
			theBoatBackRight.right = 175 - frontBackRatio;

			
			theBoatAbsoluteFrontLeft.left = 145 + frontBackRatio;
			theBoatAbsoluteFrontLeft.right = 155 + frontBackRatio;
			theBoatAbsoluteFrontCenter.left = 155 + frontBackRatio;
			theBoatAbsoluteFrontCenter.right = 165 + frontBackRatio;
			theBoatAbsoluteFrontRight.left = 165 + frontBackRatio;
			theBoatAbsoluteFrontRight.right = 175 + frontBackRatio;
			
			theBoatAbsoluteBackLeft.left = 145 - frontBackRatio;
			theBoatAbsoluteBackLeft.right = 155 - frontBackRatio;
			theBoatAbsoluteBackCenter.left = 155 - frontBackRatio;
			theBoatAbsoluteBackCenter.right = 165 - frontBackRatio;
			theBoatAbsoluteBackRight.left = 165 - frontBackRatio;
			theBoatAbsoluteBackRight.right = 175 - frontBackRatio;
		}
		else {
			theBoatFrontLeft.left = 145 - frontBackRatio;
			theBoatFrontLeft.right = 155 - frontBackRatio;
			theBoatFrontCenter.left = 155 - frontBackRatio;
			theBoatFrontCenter.right = 165 - frontBackRatio;
			theBoatFrontRight.left = 165 - frontBackRatio;
			theBoatFrontRight.right = 175 - frontBackRatio;
			
			theBoatBackLeft.left = 145 + frontBackRatio;
			theBoatBackLeft.right = 155 + frontBackRatio;
			theBoatBackCenter.left = 155 + frontBackRatio;
			theBoatBackCenter.right = 165 + frontBackRatio;
			theBoatBackRight.left = 165 + frontBackRatio;
			theBoatBackRight.right = 175 + frontBackRatio;

			
			theBoatAbsoluteFrontLeft.left = 145 - frontBackRatio;
			theBoatAbsoluteFrontLeft.right = 155 - frontBackRatio;
			theBoatAbsoluteFrontCenter.left = 155 - frontBackRatio;
			theBoatAbsoluteFrontCenter.right = 165 - frontBackRatio;
			theBoatAbsoluteFrontRight.left = 165 - frontBackRatio;
			theBoatAbsoluteFrontRight.right = 175 - frontBackRatio;
			
			theBoatAbsoluteBackLeft.left = 145 + frontBackRatio;
			theBoatAbsoluteBackLeft.right = 155 + frontBackRatio;
			theBoatAbsoluteBackCenter.left = 155 + frontBackRatio;
			theBoatAbsoluteBackCenter.right = 165 + frontBackRatio;
			theBoatAbsoluteBackRight.left = 165 + frontBackRatio;
			theBoatAbsoluteBackRight.right = 175 + frontBackRatio;
		}		
	}
	

	/**
	 * Used to signal the thread whether it should be running or not. Passing
	 * true allows the thread to run; passing false will shut it down if it's
	 * already running. Calling start() after this was most recently called with
	 * false will result in an immediate shutdown.
	 * 
	 * @param b
	 *            true to run, false to shut down
	 */
	public void setRunning(boolean b) {
		// Read once per pass by the run loop. false ends the loop after the current pass.
		running = b;
	}

	public void setState(int state) {
		synchronized (surfaceHolder) {
			this.state = state;
		}
	}

	/* Callback invoked when the surface dimensions change. */
	public void setSurfaceSize(int width, int height) {
		// Records the surface size under the lock. Drawing in this class uses fixed 320x480
		// coordinates.
		synchronized (surfaceHolder) {
			canvasWidth = width;
			canvasHeight = height;
		} // synchronized
	} // setSurfaceSize

	/**
	 * Handles one touch event. Any touch switches to RUN unless the level is won or lost, which
	 * also dismisses the start panel. Only when the finger has moved more than 10 px vertically
	 * since previousY does the event count as a stroke that changes speed and leaves a ripple.
	 */
	boolean doTouch(MotionEvent me) {
		if (firstTouch) {
			doStart();
			firstTouch = false;
		}

		if (state != WIN && state != LOSE)
			state = RUN;

		soundManager.resumeStream();
		player.setLastPaddleTime(System.currentTimeMillis());
		
		// when you touch down, set the boat on left or right side
		if (me.getAction() == MotionEvent.ACTION_DOWN) {
			previousY = me.getY();
			// The screen half touched picks the paddle side, split at x 160.
			if(me.getX() < 160)
				player.setSide(player.left);
			else
				player.setSide(player.right);
			soundManager.splash();
		}
		
		// if you are not removing your paddle from the water
		if (me.getAction() != MotionEvent.ACTION_UP) {
			// Splits the height into 96 px bands. For example, y 250 gives position 2, and y 0 to
			// 479 gives 0 to 4.
			player.setStrokePosition((int)me.getY()/96);
			
			// how much up and down movement
			if (Math.abs(me.getY() - previousY) > 10) {
				// if you're paddling down, then front stroke
				if (previousY < me.getY()) {
					player.stroke = player.frontStroke;
					player.adjustSpeedY(player.accelerateY);

					// if you're on the left of the canoe, then you slow down to the left
					if (player.getSide() == player.left)
						player.adjustSpeedX(player.accelerateXFrontStroke);
					else // vice versa
						player.adjustSpeedX(-player.accelerateXFrontStroke);

				} else { // paddling backwards, do bottom K's
					player.stroke = player.backStroke;
					player.adjustSpeedY(-player.accelerateY);

					if (player.getSide() == player.left)
						player.adjustSpeedX(-player.accelerateXBackStroke);
					else
						player.adjustSpeedX(player.accelerateXBackStroke);
				}

				previousY = me.getY();
				
				// Ripples are placed beside the boat according to the stroke band. Position 0 sits
				// at gameY+170, which is screen y 310, and position 4 at gameY+70, which is screen
				// y 410. They sit 40 to 50 units left or right of the boat centre.
				if (player.side == player.left) {
					if(player.strokePosition==0) {
						player.addPaddleRipple((int) gameX - 40, (int) gameY + 170);
					} else if(player.strokePosition==1) {
						player.addPaddleRipple((int) gameX - 50, (int) gameY + 140);
					} else if(player.strokePosition==2) {
						player.addPaddleRipple((int) gameX - 50, (int) gameY + 110);
					} else if(player.strokePosition==3) {
						player.addPaddleRipple((int) gameX - 50, (int) gameY + 90);
					} else if(player.strokePosition==4) {
						player.addPaddleRipple((int) gameX - 40, (int) gameY + 70);
					}
				} else {
					if(player.strokePosition==0) {
						player.addPaddleRipple((int) gameX + 50, (int) gameY + 170);
					} else if(player.strokePosition==1) {
						player.addPaddleRipple((int) gameX + 50, (int) gameY + 140);
					} else if(player.strokePosition==2) {
						player.addPaddleRipple((int) gameX + 50, (int) gameY + 110);
					} else if(player.strokePosition==3) {
						player.addPaddleRipple((int) gameX + 50, (int) gameY + 90);
					} else if(player.strokePosition==4) {
						player.addPaddleRipple((int) gameX + 40, (int) gameY + 70);
					}
				}
				
			}
		}
		
		// Always reports the event as handled.
		return true;
	}
	

	/**
	 * The draw function: draws the entire canoe run level components
	 *
	 * @param canvas
	 *            an initialized Canvas instance to draw to
	 */
	private void doDraw(Canvas canvas) {
		// Layering runs bottom to top: water colour, banks, dark water and finish line, ripples,
		// rotated wake, other terrain, gate arrow and clock, rotated canoe, then the help overlay.
		canvas.drawColor(gameMap.waterColor);
		paint.setColor(Color.BLACK);
		gameMap.doAnimation();
		int myY;
		
		// Bank tiles repeat vertically. Each bank is drawn only while its edge falls within screen
		// x 0 to 320.
		int landHeight = gameMap.land[0].getHeight();
		
		if(getScreenX(gameMap.leftEdge) >= 0 && getScreenX(gameMap.leftEdge) <= 320) {
			// Three copies are drawn, offset by gameY mod the tile height, so the bank scrolls
			// with the boat. For example, a tile height of 200 and gameY 450 give copies at y
			// -150, 50 and 250.
			myY = (int) (gameY) % landHeight;
			
			canvas.drawBitmap(gameMap.getLandLeft(), getScreenX(gameMap.leftEdge) - 160 + 35, landHeight + myY, 
					paint);
			canvas.drawBitmap(gameMap.getLandLeft(), getScreenX(gameMap.leftEdge) - 160 + 35, 0 + myY, 
					paint);
			canvas.drawBitmap(gameMap.getLandLeft(), getScreenX(gameMap.leftEdge) - 160 + 35, -landHeight + myY, 
					paint);

		}
		if(getScreenX(gameMap.rightEdge) >= 0 && getScreenX(gameMap.rightEdge) <= 320) {
			myY = (int) (gameY) % landHeight;

			canvas.drawBitmap(gameMap.getLandRight(), getScreenX(gameMap.rightEdge) + 35, landHeight + myY, 
					paint);
			canvas.drawBitmap(gameMap.getLandRight(), getScreenX(gameMap.rightEdge) + 35, 0 + myY, 
					paint);
			canvas.drawBitmap(gameMap.getLandRight(), getScreenX(gameMap.rightEdge) + 35, -landHeight + myY, 
					paint);
		}

		Terrain[] terrain = gameMap.terrain;
		
		int screenX, screenY;
		
		// iterate thru the objects on screen (startIndex thru endIndex) good enough
		for (int i = startIndex; i < endIndex; i++) {
			Terrain t = terrain[i];
			if(!t.onScreen)
				continue;

			if(t instanceof DarkWaterTerrrain || t instanceof FinishLine) {
				screenX = getScreenX(t.x);
				screenY = getScreenY(t.y);
				canvas.drawBitmap(t.getBitmap(), screenX, screenY, paint);
			}
		}

		PaddleRipple[] paddleRipples = player.paddleRipples;
		
		for(int i = 0; i < paddleRipples.length; i++) {
			PaddleRipple paddleRipple = paddleRipples[i];
			// An x of 0 marks an empty ripple slot.
			if(paddleRipple.x == 0)
				continue;
			
			// Each ripple plays four frames, 300 ms apiece. Ripples older than 1199 ms are no
			// longer drawn.
			int index = (int)((time - paddleRipple.creationTime) / 300);
			if(index < 0 || index > 3)
				continue;
			canvas.drawBitmap(player.paddleRippleBitmaps[index], getScreenX(paddleRipple.x) - 26,
					getScreenY(paddleRipple.y), paint);
		}
		
		// The tilt in degrees is the truncated speedX/0.2. For example, speedX -1.0 gives -5. It
		// rotates about the boat box centre (160, 372.5).
		int angle = (int)(player.speedX / 0.2);
		canvas.save();
		canvas.rotate(angle, theBoat.exactCenterX(), theBoat.exactCenterY());
		paint.setFilterBitmap(true);
		canvas.drawBitmap(player.getWakeBitmap(), 127, 280, paint);
		canvas.restore();

		// The rapid sound follows whether any rapid is visible, not whether the boat is in one.
		boolean rapidFound = false;

		// iterate thru the objects on screen (startIndex thru endIndex) good enough
		for (int i = startIndex; i < endIndex; i++) {
			Terrain t = terrain[i];
			if(!t.onScreen)
				continue;
			
			if(t instanceof DarkWaterTerrrain || t instanceof FinishLine)
				continue;

			screenX = getScreenX(t.x);
			screenY = getScreenY(t.y);
			
			canvas.drawBitmap(t.getBitmap(), screenX, screenY, paint);
			if(t instanceof RapidTerrain)
				rapidFound = true;
		}
		
		if(!chillMode) {
			Bitmap arrow = gameMap.getClosestGateDirection(0, gameX, gameY);
			
			if(arrow != null)
				canvas.drawBitmap(arrow, 145, 10, paint);
		
			long delta = gameMap.timeRemaining / 1000;
			
			// only update time remaining on screen every second
			if(time - lastTimeTimeDisplayed > 1000) {
				if(delta < 0) 
					delta = 0;
				timeString = String.format("%2$02d:%3$02d",
						delta / 3600,
						(delta / 60) % 60,
						delta % 60
				);
				
	            lastTimeTimeDisplayed = time; 
			}

			paint.setTextSize(20);
			canvas.drawText(timeString + "", 160, 60, paint);
		}

		canvas.save();
		canvas.rotate(angle, theBoat.exactCenterX(), theBoat.exactCenterY());
		paint.setFilterBitmap(true);
		// The resting canoe image is drawn 5 px lower than the paddling images.
		if(player.side == player.atrest)
			canvas.drawBitmap(player.getBitmap(), 89, 285, paint);
		else
			canvas.drawBitmap(player.getBitmap(), 89, 280, paint);
		canvas.restore();

		
		// Four vertical lanes stand for left back stroke (x 40), left front (120), right front
		// (200) and right back (280). The lane matching the current stroke and side turns white.
		// The triangles mark the 96 px stroke bands, and the y 240 one is skipped so it does not
		// overlap the diagonal arrow drawn at y 219.
		if(helpMode) {
			for (int i=0; i < 480; i=i+20) {
					canvas.drawLine(160, i,  160,  i+10, paint);
			}		
			
			if(player.stroke == player.backStroke && player.side == player.left)
				paint.setColor(Color.WHITE);
			else
				paint.setColor(Color.BLACK);
			
			canvas.drawLine(40, 60, 40, 450, paint);

			for (int i=48; i < 480; i=i+96) {
				if(i < 200 || i > 250)
					canvas.drawBitmap(triangle_n, 27, i, paint);
			}
			canvas.drawBitmap(gameMap.arrowSW, 19, 219, paint);
			
			if(player.stroke == player.frontStroke && player.side == player.left)
				paint.setColor(Color.WHITE);
			else
				paint.setColor(Color.BLACK);
			canvas.drawLine(120, 60, 120, 450, paint);
			
			for (int i=48; i < 480; i=i+96) {
				if(i<200 || i > 250)
					canvas.drawBitmap(triangle_s, 107, i, paint);
			}
			canvas.drawBitmap(gameMap.arrowNE, 99, 219, paint);
			
			if(player.stroke == player.frontStroke && player.side == player.right)
				paint.setColor(Color.WHITE);
			else
				paint.setColor(Color.BLACK);
			canvas.drawLine(200, 60, 200, 450, paint);
			
			for (int i=48; i < 480; i=i+96) {
    			if(i < 200 || i > 250)
    				canvas.drawBitmap(triangle_s, 187, i, paint);
			}
			canvas.drawBitmap(gameMap.arrowNW, 179, 219, paint);
			
			if(player.stroke == player.backStroke && player.side == player.right)
				paint.setColor(Color.WHITE);
			else
				paint.setColor(Color.BLACK);
			canvas.drawLine(280, 60, 280, 450, paint);

			for (int i=48; i < 480; i=i+96) {
    			if(i < 200 || i > 250)
    				canvas.drawBitmap(triangle_n, 267, i, paint);
			}
			canvas.drawBitmap(gameMap.arrowSE, 259, 219, paint);
		}
		
		if(rapidFound)
			soundManager.rapid();
		else 
			soundManager.stopRapid();		
	}

	/**
	 * Sections are checked in priority order: front, then centre, then back. Within each, the
	 * right slice is tested before the left. Returns "" when nothing overlaps, and also when the
	 * overlap touches only the centre-centre box.
	 */
	public String checkBoatRects(Rect checkRect) {
		if (Rect.intersects(theBoat, checkRect)) {

			if (Rect.intersects(theBoatFront, checkRect)) {
				// The absolute front boxes have zero height, so each intersects only a rect that
				// strictly spans screen y 290. "front" therefore needs an obstacle crossing the
				// bow line under all three slices. The same rule applies to "back" at y 455.
				if (Rect.intersects(theBoatAbsoluteFrontRight, checkRect)
						&& Rect.intersects(theBoatAbsoluteFrontLeft, checkRect)
						&& Rect.intersects(theBoatAbsoluteFrontCenter,
								checkRect)) {
					return "front";
				} 
				if (Rect.intersects(theBoatFrontRight, checkRect)) {
					return "right";
				}
				if (Rect.intersects(theBoatFrontLeft, checkRect)) {
					return "left";
				}
			}
			if (Rect.intersects(theBoatCenter, checkRect)) {
				if (Rect.intersects(theBoatCenterRight, checkRect)) {
					return "right";
				}
				if (Rect.intersects(theBoatCenterLeft, checkRect)) {
					return "left";
				}
			}
			if (Rect.intersects(theBoatBack, checkRect)) {
				if (Rect.intersects(theBoatAbsoluteBackRight, checkRect)
						&& Rect.intersects(theBoatAbsoluteBackLeft, checkRect)
						&& Rect.intersects(theBoatAbsoluteBackCenter,
								checkRect)) {
					return "back";
				} 
				if (Rect.intersects(theBoatBackRight, checkRect)) {
					return "right";
				}
				if (Rect.intersects(theBoatBackLeft, checkRect)) {
					return "left";
				}
			}
		}
		return "";
	}
	
	/**
	 * World x equal to gameX lands at screen x 160, the boat centre. For example, gameX+50 maps to
	 * 210.
	 */
	public int getScreenX(float x) {
		return (int) (x - gameX + 160);
	}

	/**
	 * Flips y: world gameY maps to 480 and gameY+480 maps to 0, so larger world y appears higher
	 * on screen.
	 */
	public int getScreenY(float y) {
		// 480 = height of the screen
		return (int) -(y - gameY - 480);
	}

	/**
	 * get the game level
	 * 
	 * @return game level
	 */
	public long getGameLevel() {
		return gameLevel;
	}

	/**
	 * tells if a terrain piece hits the solid parts of other terrain on screen
	 * @return true if collision with another terrain, else false
	 */
	public boolean hitOtherTerrain(Terrain t) {
		// Uses t's whole bitmap bounds against the solid rects of the other visible pieces. Dark
		// water, moving pieces, gates and finish lines are ignored, so moving pieces never block
		// each other. tRect and tRect2 are scratch rects shared with onScreen and the collision
		// code, so none of those may run in between while a result is still needed.
		tRect.set(getScreenX(t.x),
				getScreenY(t.y), 
				getScreenX(t.x) + t.getWidth() , 
				getScreenY(t.y) + t.getHeight()
		);
		
		Terrain[] terrain = gameMap.terrain;

		// iterate thru the objects on screen (startIndex thru endIndex) good enough
		for (int i = startIndex; i < endIndex; i++) {
			Terrain t2 = terrain[i];
			if(!t2.onScreen)
				continue;
			
			if(t.equals(t2))
				continue;
			
			if(t2 instanceof DarkWaterTerrrain || t2 instanceof MovingTerrain || t2 instanceof Gate
					|| t2 instanceof FinishLine)
				continue;

			for (int rc = 0; rc < t2.getSolidRects().length; rc++) {
				Rect sRect = t2.getSolidRects()[rc];
				
				tRect2.set(getScreenX(t2.x + sRect.left), getScreenY(t2.y - sRect.top),
						getScreenX(t2.x + sRect.right), getScreenY(t2.y - sRect.bottom));
				if (Rect.intersects(tRect, tRect2)) 
					return true;
			}
		}
		
		return false;
	}


	/**
	 * Advances visible terrain once per loop pass, not scaled by elapsed time. Moving pieces flip
	 * sideways at the banks. On touching other terrain they reverse both ways, at most every 2
	 * seconds, which leaves time to drift clear. A floating piece drifts by floatSpeed until it
	 * touches other terrain, then stays stopped.
	 */
	public void doTerrainMove() {
		Terrain[] terrain = gameMap.terrain;

		// iterate thru the objects on screen (startIndex thru endIndex) good enough
		for (int i = startIndex; i < endIndex; i++) {
			Terrain t = terrain[i];
			if(!t.onScreen)
				continue;
			
			if( t instanceof BobbingTerrain) {
				BobbingTerrain bobbing = (BobbingTerrain)t;
				
				bobbing.doBob(false);
			}
			
			if( t instanceof MovingTerrain) {
				MovingTerrain moving = (MovingTerrain)t;
				
				moving.x += moving.speedX;
				moving.y += moving.speedY;
				
				if(moving.x + moving.getWidth() > gameMap.rightEdge || moving.x < gameMap.leftEdge)
					moving.speedX *= -1;
				
				if(hitOtherTerrain(moving) && moving.lastTurnAround + 2000 < System.currentTimeMillis()){
					moving.speedX *= -1;
					moving.speedY *= -1;
					
					moving.lastTurnAround = System.currentTimeMillis();
				}
				
			}
			
			if( t instanceof FloatingTerrain) {
				FloatingTerrain floating = (FloatingTerrain)t;
				
				if(!floating.stopped)
					floating.y = floating.y + gameMap.floatSpeed;
				
				if(hitOtherTerrain(floating))
					floating.stopped = true;
			}
		}
	}
	
	/**
	 * Releases sounds, bitmaps, the map and the player, and logs any exception. The run loop
	 * dereferences gameMap and player, so this should run only after the loop has exited.
	 */
	public void setToNull() {
		try {
			if(soundManager != null)
				soundManager.setToNull();
			soundManager = null;
			timeString = null;

			theBoat = null;
			theBoatFrontRight = null;
			theBoatCenterRight = null;
			theBoatBackRight = null;
			theBoatFrontLeft = null;
			theBoatCenterLeft = null;
			theBoatBackLeft = null;

			tRect = null;
			tRect2 = null;
			cacheName = null;
			if(player != null)
				player.setToNull();
			player = null;
			if(gameMap != null)
				gameMap.setToNull();
			gameMap = null;
			frame = null;
			triangle_e = null;
			triangle_w = null;
			triangle_n = null;
			triangle_s = null;
		} catch (Exception e) {
			Log.w(getClass().getName(), e);
		}
	}

	/**
	 * Marks every piece's visibility and records the first and one-past-last visible indices. A
	 * piece at index 0 sets endIndex to 1, so startIndex is not overwritten by later visible
	 * pieces.
	 */
	public void setToScreen() {
		Terrain[] terrain = gameMap.terrain;
		startIndex = 0;
		endIndex = 0;
		
		for(int i = 0; i < terrain.length; i++) {
			Terrain t = terrain[i];
			t.onScreen = onScreen(getScreenX(t.x), getScreenY(t.y), t);
			
			if(t.onScreen) {
				// first terrain found on screen
				if(endIndex == 0)
					startIndex = i;
				endIndex = i + 1;
			}
		}
	}
	
    @Override
    public void finalize() {
    	// Garbage collection releases the same resources through setToNull.
    	setToNull();
    }

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public void setSoundManager(SoundManager soundManager) {
		this.soundManager = soundManager;
	}
	
	public boolean isVibrateOn() {
		return vibrateOn;
	}

	public void setVibrateOn(boolean vibrateOn) {
		this.vibrateOn = vibrateOn;
	}
	
	/**
	 * Builds the piece's bounds with (x,y) as the top-left corner. Rect.intersects excludes
	 * touching edges, so a piece only grazing the screen border counts as off screen.
	 */
	public boolean onScreen(int x, int y, Terrain t) {
		tRect.set(x, y, t.getWidth() + x, t.getHeight() + y);
		
		return Rect.intersects(screen ,tRect);
	}
}
