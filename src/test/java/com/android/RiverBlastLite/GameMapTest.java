/*
 * Checks that each river's raw resource loads into a GameMap and that gates update the clock and
 * the direction arrow. load stores the river's resource id in the gameLevel preference and only
 * then builds a GameMap from the application context. The gate test goes through game() instead,
 * because it needs a GameThread for collision detection. Bouy1.solidRects is static and shared, so
 * it takes the layout of whichever map was loaded last.
 */
package com.android.RiverBlastLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import com.android.RiverBlastLite.terrrain.Arctic_Rock6;
import com.android.RiverBlastLite.terrrain.Bouy1;
import com.android.RiverBlastLite.terrrain.Gate;
import com.android.RiverBlastLite.terrrain.Rocky_Rock6;
import com.android.RiverBlastLite.terrrain.Terrain;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameMapTest extends AppTest {

	static GameMap load(int river) {
		Context context = RuntimeEnvironment.getApplication();
		Util.putIntPreference(context, "gameLevel", river);
		return new GameMap(context);
	}

	@Test
	public void everyRiverFileLoadsWithItsRegionEdgesAndTerrain() {
		String[] regions = {"plains", "rocky", "arctic"};
		for (String region : regions)
			for (int n = 1; n <= 5; n++) {
				Context context = RuntimeEnvironment.getApplication();
				// Builds names such as "rocky_3" from the region and number and looks up the raw
				// resource id for that name.
				int river = context.getResources().getIdentifier(region + "_" + n, "raw", context.getPackageName());
				GameMap map = load(river);
				assertEquals(region, map.region);
				assertTrue(map.mapName.length() > 0);
				assertTrue(map.leftEdge < -85 && map.rightEdge > 85);
				assertTrue(map.winTopEdge > 0 && map.time > 0);
				// Only river 1 of each region is required to start with a positive currentY.
				if (n == 1)
					assertTrue(map.currentY > 0);
				// every line of the file is a terrain piece
				InputStream raw = context.getResources().openRawResource(river);
				// The "\A" delimiter makes next() return the whole stream; after trim, splitting
				// on CRLF gives one entry per line.
				String[] lines = new Scanner(raw).useDelimiter("\\A").next().trim().split("\r\n");
				// The first nine lines are not terrain, so a 40-line file must yield 31 pieces.
				assertEquals(region + "_" + n, lines.length - 9, map.terrain.length);
			}
		// Arctic and rocky rivers must hold their own region's rock classes.
		assertTrue(has(load(R.raw.arctic_1), Arctic_Rock6.class));
		assertTrue(has(load(R.raw.rocky_1), Rocky_Rock6.class));
	}

	static boolean has(GameMap map, Class<?> type) {
		for (Terrain t : map.terrain)
			if (type.isInstance(t))
				return true;
		return false;
	}

	@Test
	public void anUpstreamRiverTurnsItsArtAndFloatsDownstream() {
		GameMap map = load(R.raw.plains_3);
		assertTrue(map.currentY < 0);
		assertTrue(map.floatSpeed < 0);
		assertTrue(has(map, Bouy1.class));
		// The upstream river's buoy rect is checked right after plains_3 loads; loading plains_1
		// then switches the shared array to the other rect.
		assertEquals(new Rect(3, 3, 18, 18), Bouy1.solidRects[0]);
		assertTrue(load(R.raw.plains_1).floatSpeed > 0);
		assertEquals(new Rect(2, 52, 18, 69), Bouy1.solidRects[0]);
	}

	@Test
	public void aGateCountsOnceUntilTheMapIsReset() {
		GameThread thread = game(R.raw.plains_1);
		GameMap map = thread.gameMap;
		Gate gate = firstGate(map);
		// Puts the boat near the gate; setToScreen runs before the check so detection uses this
		// new position.
		thread.gameX = gate.x + 50;
		thread.gameY = gate.y - 80;
		thread.setToScreen();
		thread.doCollisionDetection();
		assertTrue(gate.isHit());
		// One gate adds 5000 to timeRemaining; the second detection pass leaves it unchanged, so a
		// gate counts once.
		assertEquals(map.time + 5000, map.timeRemaining);
		thread.doCollisionDetection();
		assertEquals(map.time + 5000, map.timeRemaining);

		// reset clears the gate's hit flag and puts timeRemaining back to time.
		map.reset();
		assertFalse(gate.isHit());
		assertEquals(map.time, map.timeRemaining);
	}

	/**
	 * Returns the first Gate in terrain order, or null; callers use the result unchecked, so the
	 * maps they load must hold a gate.
	 */
	static Gate firstGate(GameMap map) {
		for (Terrain t : map.terrain)
			if (t instanceof Gate)
				return (Gate) t;
		return null;
	}

	@Test
	public void theArrowPointsToTheNextGateUntilAllArePassed() {
		GameMap map = load(R.raw.plains_1);
		Gate gate = firstGate(map);
		// 50 right of the gate's x gives north; 100 left of it gives NE and 200 right of it gives
		// NW.
		assertSame(map.arrowN, arrow(map, gate.x + 50, 0));
		assertSame(map.arrowNE, arrow(map, gate.x - 100, 0));
		assertSame(map.arrowNW, arrow(map, gate.x + 200, 0));
		for (Terrain t : map.terrain)
			if (t instanceof Gate)
				((Gate) t).hit();
		// With every gate hit there is no arrow at all.
		assertNull(arrow(map, gate.x + 50, 0));
	}

	static android.graphics.Bitmap arrow(GameMap map, float gameX, float gameY) {
		map.lastGateTime = 0;
		return map.getClosestGateDirection(0, gameX, gameY);
	}
}
