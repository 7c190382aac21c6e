/*
 * Drives GameThread and Player through real touch events on the Game activity, then checks
 * hit-side detection and collision recovery. game() returns a thread that has not started, so each
 * method is called directly and its effect is read back at once.
 */
package com.android.RiverBlastLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.android.RiverBlastLite.terrrain.Plains_Rock1;
import com.android.RiverBlastLite.terrrain.Terrain;

import org.junit.Test;

public class GameRulesTest extends AppTest {

	@Test
	public void paddleStrokesSetSideStrokeAndSpeedWithinTheCaps() {
		// This Game never gets a surface, so touches change player state without a running game
		// loop.
		GameThread thread = game(R.raw.plains_1);
		Game game = (Game) thread.context;
		Player player = thread.player;

		// left side, stroke down: a front stroke, forward and to the right
		touch(game, MotionEvent.ACTION_DOWN, 100, 100);
		// A touch down at x 100 selects the left paddle and sets the state to RUN.
		assertEquals(Player.left, player.side);
		assertEquals(GameThread.RUN, thread.state);
		touch(game, MotionEvent.ACTION_MOVE, 100, 150);
		assertEquals(Player.frontStroke, player.stroke);
		// A 50-pixel stroke down on the left adds 0.3 to speedY and 0.2 to speedX, and
		// strokePosition becomes 1.
		assertEquals(0.3, player.speedY, 1e-9);
		assertEquals(0.2, player.speedX, 1e-9);
		assertEquals(1, player.strokePosition);
		// ten pixels or less is no stroke
		touch(game, MotionEvent.ACTION_MOVE, 100, 160);
		assertEquals(0.3, player.speedY, 1e-9);
		// stroke up: a back stroke, slowing and turning left
		touch(game, MotionEvent.ACTION_MOVE, 100, 100);
		assertEquals(Player.backStroke, player.stroke);
		// The 60-pixel stroke up takes 0.3 off both speeds: speedY goes 0.3 to 0.0 and speedX 0.2
		// to -0.1.
		assertEquals(0.0, player.speedY, 1e-9);
		assertEquals(-0.1, player.speedX, 1e-9);
		touch(game, MotionEvent.ACTION_UP, 100, 100);

		// right side mirrors it
		touch(game, MotionEvent.ACTION_DOWN, 250, 100);
		assertEquals(Player.right, player.side);
		touch(game, MotionEvent.ACTION_MOVE, 250, 200);
		// On the right, a front stroke takes 0.2 from speedX (-0.1 to -0.3) and a back stroke adds
		// 0.3 (back to 0.0).
		assertEquals(-0.3, player.speedX, 1e-9);
		touch(game, MotionEvent.ACTION_MOVE, 250, 100);
		assertEquals(0.0, player.speedX, 1e-9);

		// the caps: the river's maximum forward speed, and 4 across
		player.adjustSpeedY(100);
		// adjustSpeedY clamps to plus or minus the map's maxSpeedY, and adjustSpeedX to plus or
		// minus 4.
		assertEquals(thread.gameMap.maxSpeedY, player.speedY, 1e-9);
		player.adjustSpeedY(-100);
		assertEquals(-thread.gameMap.maxSpeedY, player.speedY, 1e-9);
		player.adjustSpeedX(100);
		assertEquals(4, player.speedX, 1e-9);
		player.adjustSpeedX(-100);
		assertEquals(-4, player.speedX, 1e-9);
	}

	@Test
	public void boatRectsTellWhereTheBoatWasHit() {
		GameThread thread = game(R.raw.plains_1);
		// Screen rects around the boat: 280 to 300 high is the front and 450 to 460 the back; x
		// 140 to 150 is the left and 170 to 180 the right; an empty string means no contact.
		assertEquals("front", thread.checkBoatRects(new Rect(140, 280, 180, 300)));
		assertEquals("back", thread.checkBoatRects(new Rect(140, 450, 180, 460)));
		assertEquals("left", thread.checkBoatRects(new Rect(140, 350, 150, 360)));
		assertEquals("right", thread.checkBoatRects(new Rect(170, 350, 180, 360)));
		assertEquals("", thread.checkBoatRects(new Rect(0, 0, 100, 100)));
	}

	@Test
	public void aCollisionMovesTheBoatClear() {
		GameThread thread = game(R.raw.plains_1);
		Terrain rock = null;
		// Keeps the last Plains_Rock1 in terrain order; the river is expected to contain one.
		for (Terrain t : thread.gameMap.terrain)
			if (t instanceof Plains_Rock1)
				rock = t;
		// the boat's bow on the rock
		thread.gameX = rock.x + 25;
		thread.gameY = rock.y - 110;
		String hit = hitDirection(thread, rock);
		assertNotEquals("", hit);

		// Afterwards no solid rect of the rock overlaps the boat, so an empty result is expected.
		thread.moveToSafePosition(hit, rock);
		assertEquals("", hitDirection(thread, rock));
	}

	/**
	 * Checks every solid rect of the terrain against the boat and joins the sides hit. Terrain x
	 * grows with rect left and right, but y subtracts top and bottom before conversion to screen
	 * coordinates.
	 */
	static String hitDirection(GameThread thread, Terrain t) {
		String hit = "";
		for (Rect s : t.getSolidRects())
			hit += thread.checkBoatRects(new Rect(thread.getScreenX(t.x + s.left), thread.getScreenY(t.y - s.top),
					thread.getScreenX(t.x + s.right), thread.getScreenY(t.y - s.bottom)));
		return hit;
	}
}
