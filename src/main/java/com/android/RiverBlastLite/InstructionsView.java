/*
 * Shows a nine-page illustrated tutorial on a SurfaceView, then plays a scripted paddling demo and
 * returns to the main menu. A page counter advances on each touch-down. Pages one to nine are
 * drawn once per touch by doDraw on the UI thread. The tenth touch starts DemoThread, which owns
 * the surface and animates ten scripted strokes. The eleventh touch, or the demo finishing on its
 * own, starts MainMenu. Focus changes and surface destruction stop the thread through its running
 * flag, which also stops it from opening the menu itself.
 */
package com.android.RiverBlastLite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.RiverBlastLite.terrrain.Bouy1;
import com.android.RiverBlastLite.terrrain.Bouy2;
import com.android.RiverBlastLite.terrrain.Plains_Rock1;

/**
 * Full-screen view that draws the tutorial pages and hosts the demo thread; it registers itself as
 * its own surface callback so drawing starts only once the surface exists.
 */
class InstructionsView extends SurfaceView implements SurfaceHolder.Callback{
		
	Activity activity;
	SurfaceHolder surfaceHolder;
	DemoThread demoThread;
	/**
	 * Page counter starting at 1: values 1 to 9 pick a static page, 10 runs the demo, and 11
	 * leaves for the main menu.
	 */
	int frame = 1;
	long lastTouch = System.currentTimeMillis();
	Bitmap kayak;
	/**
	 * Used only as the pivot for rotating the boat in the demo; its centre is (160, 375).
	 */
	Rect theBoat = new Rect(145, 290, 175, 460);
	Player player;
	Bitmap arrow;
	Plains_Rock1 rock1;
	Bouy1 bouy1;
	Bouy2 bouy2;
	Bitmap log;
	Bitmap hand;
	Bitmap instructions;
	Context context;
			
	
	/**
	 * Drops the bitmap, terrain and player references so their memory can be reclaimed; the player
	 * is told to release its own data before its reference is cleared. The page and demo code
	 * dereferences these fields, so nothing may draw after this runs. The instructions bitmap and
	 * context are kept.
	 */
	public void setToNull() {
		kayak = null;
		theBoat = null;
		bouy1 = null;
		bouy2 = null;
		arrow = null;
		rock1 = null;
		log = null;
		hand = null;
		player.setToNull();
		player = null;		
	}
		
	public InstructionsView(Context context) {
    	super(context);
    	
    	// Asks for a collection before decoding the bitmaps below.
    	System.gc();
		player = new Player(context);	
		arrow = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrown);
		Bitmap[] rock1bm = { 
				BitmapFactory.decodeResource(context.getResources(),R.drawable.plains_rock1_0),
				BitmapFactory.decodeResource(context.getResources(),R.drawable.plains_rock1_1),
				BitmapFactory.decodeResource(context.getResources(),R.drawable.plains_rock1_2)};
		// The terrain objects get three-frame bitmap arrays and zero coordinates, since they only
		// supply a bitmap via getBitmap for the pages and the demo.
		rock1 = new Plains_Rock1(0,0,0,rock1bm);
		Bitmap[] bouy1bm = { 
				BitmapFactory.decodeResource(context.getResources(),R.drawable.bouy1_0),
				BitmapFactory.decodeResource(context.getResources(),R.drawable.bouy1_1),
				BitmapFactory.decodeResource(context.getResources(),R.drawable.bouy1_2)};
		Bitmap[] bouy2bm = { 
				BitmapFactory.decodeResource(context.getResources(),R.drawable.bouy2_0),
				BitmapFactory.decodeResource(context.getResources(),R.drawable.bouy2_1),
				BitmapFactory.decodeResource(context.getResources(),R.drawable.bouy2_2)};
		bouy1 = new Bouy1(0,0,0,bouy1bm);
		bouy2 = new Bouy2(0,0,0,bouy2bm);
		log = BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_log1_0);
		hand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hand);
		instructions = BitmapFactory.decodeResource(context.getResources(), R.drawable.instructions);
		this.context = context;

    	
    	// The callback is registered after every bitmap is loaded, so surfaceCreated can draw the
    	// first page straight away.
    	SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
	}
		
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Any focus change, gained or lost, clears the running flag. The demo loop then exits
		// without opening the main menu.
		if ((demoThread != null))
		    demoThread.setRunning(false);
    }
	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, 
										int width,int height) {	
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// The holder is kept because doDraw and the demo thread lock their canvases through it;
		// touches before this point have no surface to draw on.
		this.surfaceHolder = surfaceHolder;
		doDraw();
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the demo and waits for it to end, so the thread does not lock a canvas on a
		// surface that is gone. An interrupt during the wait is ignored.
		if (demoThread != null) {
			demoThread.setRunning(false);
			try {
				demoThread.join();
			} catch (InterruptedException e) {
			}
		}
	}
	
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {	
		try {
				// Only touch-down moves the tutorial on, so a drag or lift does not skip pages.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					frame++;
					// The eleventh touch ends the demo and opens the menu itself. The thread then
					// sees running as false and does not open a second copy.
					if (frame == 11) {
						demoThread.setRunning(false);
						Intent i = new Intent(context,MainMenu.class);
						context.startActivity(i);
					}
					else
						doDraw();
					}
		}
		catch (Exception e) {
			// Any failure while handling the touch is logged and swallowed, and the touch is still
			// consumed.
			Log.w(this.getClass().getName(), e);
		}
        // Always returns true so the view keeps getting the rest of each gesture.
        return true;
	}
	
	/**
	 * Draws the page matching the current counter onto a freshly locked canvas. When the counter
	 * is 10 no page matches, so the canvas is posted unchanged and a new DemoThread starts.
	 */
	public void doDraw() {
	   	Canvas c = null;
		try {
			c = surfaceHolder.lockCanvas(null);
				if (frame == 1)
					frame1(c);
				if (frame == 2)
					frame2(c);
				if (frame == 3)
					frame3(c);
				if (frame == 4)
					frame4(c);
				if (frame == 5)
					frame5(c);
				if (frame == 6)
					frame6(c);
				if (frame == 7)
					frame7(c);
				if (frame == 8)
					frame8(c);
				if (frame == 9)
					frame9(c);									
		} 
		finally {
	        // Unlocking in finally posts the canvas even if a page throws; a null canvas was never
	        // locked, so it is not unlocked.
	        if (c != null) {
	        	surfaceHolder.unlockCanvasAndPost(c);
	        }
	    }
		if (frame == 10)
			{
				// A new thread is made each time because each run changes the y values in its own
				// directive table and cannot replay them. It starts after the canvas above is
				// unlocked so it can lock the surface itself.
				demoThread = new DemoThread(surfaceHolder);
				demoThread.start();
			}
    }
	
	/**
	 * Every page shares one layout: the instructions background, black 18-point left-aligned text
	 * at x = 65 starting at y = 180 with 20-pixel line steps, and a blue centred prompt at (160,
	 * 430). This one also shows the resting kayak.
	 */
	public void frame1(Canvas c) {
    	Paint paint = new Paint();
    	c.drawBitmap(instructions, 0,0,paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setAntiAlias(true);
    	int y = 180;
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.BLACK);
		c.drawText("River Blast is a touch", 65, y, paint);
		c.drawText("screen Kayaking game.", 65, y+20, paint);
		c.drawText("That's you!", 65, y+40, paint);
		c.drawBitmap(player.getAtrestBitmap(), 90,y+45,paint);			
    	paint.setTextAlign(Align.CENTER);
    	paint.setTextSize(22);
    	paint.setColor(Color.BLUE);    		
    	c.drawText("Touch to Continue", 160, y+250, paint);
	}
	
	public void frame2(Canvas c) {
    	Paint paint = new Paint();
    	c.drawBitmap(instructions, 0,0,paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setAntiAlias(true);
    	int y = 180;
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.BLACK);
		c.drawText("Your goal is to complete", 65, y, paint);
		c.drawText("twenty rivers in", 65, y+20, paint);
		c.drawText("four different regions.", 65, y+40, paint);
		c.drawText("To complete a river and", 65, y+60, paint);
		c.drawText("unlock the next, you will", 65, y+80, paint);
		c.drawText("need to get to the finish", 65, y+100, paint);
		c.drawText("line before time runs out.", 65, y+120, paint);
		paint.setTextSize(20);
    	paint.setTextAlign(Align.CENTER);
		// A sample timer readout, centred on the 320-pixel-wide layout.
		c.drawText("00:00", 160, y+170, paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setTextSize(22);
    	paint.setColor(Color.BLUE);    		
    	c.drawText("Touch to Continue", 160, y+250, paint);
	}
	
	public void frame3(Canvas c) {
    	Paint paint = new Paint();
    	c.drawBitmap(instructions, 0,0,paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setAntiAlias(true);
    	int y = 180;
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.BLACK);
		c.drawText("If you just want to", 65, y, paint);
		c.drawText("relax you can turn on", 65, y+20, paint);
		c.drawText("chill mode by selecting", 65, y+40, paint);
		c.drawText("menu in any river.", 65, y+60, paint);
		c.drawText("Chill mode removes the", 65, y+100, paint);
		c.drawText("timer and you can hang", 65, y+120, paint);
		c.drawText("out on the river for", 65, y+140, paint);
		c.drawText("as long as you like.", 65, y+160, paint);
		c.drawText("You cannot unlock", 65, y+200, paint);
		c.drawText("rivers in chill mode.", 65, y+220, paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setTextSize(22);
    	paint.setColor(Color.BLUE);    		
    	c.drawText("Touch to Continue", 160, y+250, paint);
	}
	
	public void frame4(Canvas c) {
    	Paint paint = new Paint();
    	c.drawBitmap(instructions, 0,0,paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setAntiAlias(true);
    	int y = 180;
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.BLACK);
		c.drawText("Each river will have", 65, y, paint);
		c.drawText("multiple bouy gates.", 65, y+20, paint);
		// The two buoy bitmaps sit left and right, standing in for the two sides of a gate.
		c.drawBitmap(bouy1.getBitmap(), 80,y+20,paint);
		c.drawBitmap(bouy2.getBitmap(), 210,y+20,paint);
		c.drawText("Passing through a gate", 65, y+120, paint);
		c.drawText("will extend your time.", 65, y+140, paint);
		c.drawText("It is NOT necessary to", 65, y+160, paint);
		c.drawText("pass through all gates. ", 65, y+180, paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setTextSize(22);
    	paint.setColor(Color.BLUE);    		
    	c.drawText("Touch to Continue", 160, y+250, paint);
	}
	
	public void frame5(Canvas c) {
    	Paint paint = new Paint();
    	c.drawBitmap(instructions, 0,0,paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setAntiAlias(true);
    	int y = 180;
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.BLACK);
		c.drawText("A red arrow points the", 65, y, paint);
		c.drawText("direction to the next", 65, y+20, paint);
		c.drawText("gate.", 65, y+40, paint);
		c.drawBitmap(arrow, 150, y+55, paint);
		c.drawText("Once all the gates have", 65, y+110, paint);
		c.drawText("passed the arrow will", 65, y+130, paint);
		c.drawText("disappear.", 65, y+150, paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setTextSize(22);
    	paint.setColor(Color.BLUE);    		
    	c.drawText("Touch to Continue", 160, y+250, paint);
	}
	
	public void frame6(Canvas c) {
    	Paint paint = new Paint();
    	c.drawBitmap(instructions, 0,0,paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setAntiAlias(true);
    	int y = 180;
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.BLACK);
		c.drawText("Along the way you will", 65, y, paint);
		c.drawText("encounter many.", 65, y+20, paint);
		c.drawText("obstacles.", 65, y+40, paint);
		c.drawBitmap(rock1.getBitmap(), 100, y+40, paint);
		c.drawBitmap(log, 150, y+55, paint);
		c.drawText("Hitting an obstacle", 65, y+150, paint);
		c.drawText("will cause your boat", 65, y+170, paint);
		c.drawText("to slow down and your", 65, y+190, paint);
		c.drawText("phone to vibrate.", 65, y+210, paint);
		
    	paint.setTextAlign(Align.CENTER);
    	paint.setTextSize(22);
    	paint.setColor(Color.BLUE);    		
    	c.drawText("Touch to Continue", 160, y+250, paint);
	}
	
	public void frame7(Canvas c) {
    	Paint paint = new Paint();
    	c.drawBitmap(instructions, 0,0,paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setAntiAlias(true);
    	int y = 180;
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.BLACK);
		c.drawText("You move your boat by", 65, y, paint);
		c.drawText("paddling the screen,", 65, y+20, paint);
		c.drawText("just like a real boat.", 65, y+40, paint);
		c.drawText("If you stroke the right", 65, y+80, paint);
		c.drawText("side of the screen", 65, y+100, paint);
		c.drawText("you paddle right.", 65, y+120, paint);
		c.drawText("If you stroke the left", 65, y+160, paint);
		c.drawText("side of the screen", 65, y+180, paint);
		c.drawText("you paddle left.", 65, y+200, paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setTextSize(22);
    	paint.setColor(Color.BLUE);    		
    	c.drawText("Touch to Continue", 160, y+250, paint);
	}
	
	public void frame8(Canvas c) {
    	Paint paint = new Paint();
    	c.drawBitmap(instructions, 0,0,paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setAntiAlias(true);
    	int y = 180;
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.BLACK);
		c.drawText("You perfrom a foward", 65, y, paint);
		c.drawText("stroke by stroking from", 65, y+20, paint);
		c.drawText("top to bottom.", 65, y+40, paint);
		c.drawText("You perform a back", 65, y+80, paint);
		c.drawText("stroke by stroking from", 65, y+100, paint);
		c.drawText("bottom to top.", 65, y+120, paint);
		c.drawText("Long slow full storkes", 65, y+160, paint);
		c.drawText("are more effective", 65, y+180, paint);
		c.drawText("than short fast strokes.", 65, y+200, paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setTextSize(22);
    	paint.setColor(Color.BLUE);    		
    	c.drawText("Touch to Continue", 160, y+250, paint);
	}
	
	public void frame9(Canvas c) {
    	Paint paint = new Paint();
    	c.drawBitmap(instructions, 0,0,paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setAntiAlias(true);
    	int y = 180;
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.BLACK);
		c.drawText("You turn right by", 65, y, paint);
		c.drawText("perfroming a left", 65, y+20, paint);
		c.drawText("forward storke or a", 65, y+40, paint);
		c.drawText("back right stroke.", 65, y+60, paint);
		c.drawText("You turn left by", 65, y+100, paint);
		c.drawText("perfroming a right", 65, y+120, paint);
		c.drawText("forward storke or a", 65, y+140, paint);
		c.drawText("back left stroke.", 65, y+160, paint);
		c.drawText("Back strokes turn faster", 65, y+200, paint);
		c.drawText("then forward strokes.", 65, y+220, paint);
    	paint.setTextAlign(Align.CENTER);
    	paint.setTextSize(22);
    	paint.setColor(Color.BLUE);    		
    	c.drawText("Touch to Continue", 160, y+250, paint);
	}


	/**
	 * Runs the scripted demo: for each directive it animates a hand stroking one side of the
	 * screen and applies that stroke's push to the player, while scrolling scenery and counting
	 * down a timer.
	 */
	class DemoThread extends Thread 
	{
		boolean running = true;
		SurfaceHolder surfaceHolder;
		/**
		 * Ten strokes run in order; the table is filled by the constructor.
		 */
		DemoDirective[] demoDirectives = new DemoDirective[10];

		
		/**
		 * One scripted stroke: the side the hand is on, where the hand starts vertically, and how
		 * far it moves each frame. A positive step moves the hand down, a forward stroke; a
		 * negative one moves it up, a back stroke.
		 */
		class DemoDirective {
			int side;
			int y;
			int increment;
			DemoDirective(int side, int y, int increment) {
				this.side = side;
				this.y = y;
				this.increment = increment;
			}
		}
		
		public DemoThread(SurfaceHolder surfaceHolder)
		{
			this.surfaceHolder = surfaceHolder;
			// Three strokes moving down from 0 at +5 per frame, then seven moving up from 400 at
			// -5. A downward stroke ends when y passes 450, after 91 frames; an upward one ends
			// when y drops below 0, after 81 frames.
			demoDirectives[0]=new DemoDirective(Player.right,0,5);
			demoDirectives[1]=new DemoDirective(Player.left,0,5);
			demoDirectives[2]=new DemoDirective(Player.left,0,5);
			demoDirectives[3]=new DemoDirective(Player.right,400,-5);
			demoDirectives[4]=new DemoDirective(Player.left,400,-5);
			demoDirectives[5]=new DemoDirective(Player.left,400,-5);
			demoDirectives[6]=new DemoDirective(Player.left,400,-5);
			demoDirectives[7]=new DemoDirective(Player.right,400,-5);
			demoDirectives[8]=new DemoDirective(Player.left,400,-5);
			demoDirectives[9]=new DemoDirective(Player.right,400,-5);

		}
		

	    @Override
		public void run() 
		{
			int demoDirectiveNum;
			DemoDirective demoDirective;
			float gameX = 0, gameY = 0;
			long startTime, currentTime, lastDrawTime, timeLeft;
			String timeString = "01:00";
			startTime = System.currentTimeMillis();
			lastDrawTime = System.currentTimeMillis();

			
			// The outer loop also tests running, so clearing the flag during a stroke ends the
			// whole script rather than just that stroke.
			for (demoDirectiveNum = 0;demoDirectiveNum < demoDirectives.length && running; demoDirectiveNum++) {
				demoDirective = demoDirectives[demoDirectiveNum];
				player.setSide(demoDirective.side);	
				// When the fourth stroke starts, the countdown gains five seconds, as if a gate
				// had been passed.
				if (demoDirectiveNum == 3)
					startTime += 5000;
				
				while (running) {
					Canvas c = surfaceHolder.lockCanvas(null);
					Paint p = new Paint();
					// Each frame repaints the whole canvas, starting with a plain water colour, so
					// nothing from the last frame remains.
					c.drawColor(Color.rgb(126, 196, 217));
			    	p.setTextAlign(Align.CENTER);
			    	p.setAntiAlias(true);
			    	// Scenery positions are fixed offsets shifted by the accumulated scroll, so it
			    	// moves while the boat stays put on screen.
			    	c.drawBitmap(bouy1.getBitmap(), 20+gameX, 100+gameY,p);
					c.drawBitmap(bouy2.getBitmap(), 200+gameX, 100+gameY,p);
					c.drawBitmap(log, -50+gameX, 300+gameY,p);
					c.drawBitmap(rock1.getBitmap(), 270+gameX, 250+gameY,p);
					c.drawBitmap(log, -50+gameX, 0+gameY,p);
					c.drawBitmap(rock1.getBitmap(), 270+gameX, 0+gameY,p);
					c.drawBitmap(log, 50+gameX, -500+gameY,p);
					c.drawBitmap(rock1.getBitmap(), 340+gameX, -3500+gameY,p);
					c.drawBitmap(log, 100+gameX, -400+gameY,p);
					c.drawBitmap(rock1.getBitmap(), 400+gameX, -350+gameY,p);
					c.drawBitmap(rock1.getBitmap(), 500+gameX, -250+gameY,p);
					p.setColor(Color.BLACK);
					c.drawBitmap(arrow, 145, 10, p);
					p.setTextSize(20);

					currentTime = System.currentTimeMillis();
					
					// The readout changes at most once a second. It counts down from 60 s: after
					// 12,345 ms it shows 47655 / 1000 = 47, formatted as "00:47". The format uses
					// only its second and third arguments, minutes and seconds, and ignores the
					// hour value.
					if (currentTime - lastDrawTime > 1000) {
						timeLeft = 60000 - (currentTime - startTime);
						timeLeft = timeLeft / 1000;
						timeString = String.format("%2$02d:%3$02d", timeLeft/3600, timeLeft/60%60, timeLeft%60);
						lastDrawTime = System.currentTimeMillis();
					}
					
					
			    	c.drawText(timeString, 160, 60, p);
			    	
			    	// Forward strokes pass -0.008 on the right and +0.008 on the left to the X
			    	// speed adjustment; back strokes pass +0.01 and -0.01. This matches the pages
			    	// saying a left forward or right back stroke turns right.
			    	if (player.side == Player.right) {
			    		c.drawBitmap(hand, 232,demoDirective.y,p);
						if (demoDirective.increment > 0)
							player.adjustSpeedX(-.008);
						else
							player.adjustSpeedX(.01);
						}
			    	else {
			    		c.drawBitmap(hand, 0,demoDirective.y,p);
						if (demoDirective.increment > 0)
							player.adjustSpeedX(.008);
						else
							player.adjustSpeedX(-.01);
			    		}
					// A forward stroke pushes the Y speed up by 0.008 and a back stroke pulls it
					// down by the same amount, whichever the side.
					if (demoDirective.increment > 0)
						player.adjustSpeedY(.008);
					else
						player.adjustSpeedY(-.008);
					
					// Scenery moves along Y with the speed and opposite the X speed, so the view
					// follows the boat.
					gameY += player.speedY;
					gameX += -player.speedX;
					
					// The tilt in degrees is the X speed divided by 0.2 and truncated: an X speed
					// of 1.0 gives 5 degrees, and anything under 0.2 gives none.
					int angle = (int)(player.speedX / .2);

					// Save and restore limit the rotation to the boat, so the next frame's scenery
					// and text are drawn upright.
					c.save();
					c.rotate(angle, theBoat.exactCenterX(), theBoat.exactCenterY());
					p.setFilterBitmap(true);
				   	c.drawBitmap(player.getBitmap(), 90,280,p);	
					c.restore();
					// Integer division turns the hand's 0 to 450 range into stroke positions 0 to
					// 4; for example, y = 200 gives 2.
					player.setStrokePosition(demoDirective.y/96);
					demoDirective.y+=demoDirective.increment;
					
					if (c != null) {
						surfaceHolder.unlockCanvasAndPost(c);
					}
					
					// The end test comes after the step and the post, so the frame that carries y
					// past the limit is still shown before the next directive starts.
					if (demoDirective.y > 450 || demoDirective.y < 0)
						break;

				}
			}
				// If the script ran to the end with running still set, the demo opens the main
				// menu itself. If it was stopped, the code that stopped it decides what comes
				// next.
				Intent i = new Intent(context,MainMenu.class);
				if (running)
					context.startActivity(i);
		}
	
		public boolean isRunning() {
			return running;
		}
		
		public void setRunning(boolean running) {
			this.running = running;
		}
	}	
	
    public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public DemoThread getDemoThread() {
		return demoThread;
	}

	public void setDemoThread(DemoThread demoThread) {
		this.demoThread = demoThread;
	}

}
