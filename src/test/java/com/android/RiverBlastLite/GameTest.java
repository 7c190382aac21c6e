/*
 * Plays whole rivers through the real path: region menu, river menu, Game, with the fake surface
 * created so the game thread starts. Each test taps to begin and joins the thread, then reads the
 * next activity, the gate count and the clock. A surfaceless touch would only test input, so
 * river() always creates the surface first.
 */
package com.android.RiverBlastLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MenuItem;

import com.android.RiverBlastLite.terrrain.Gate;
import com.android.RiverBlastLite.terrrain.Terrain;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameTest extends AppTest {

	// from the region menu to river 1 of a region, its surface ready
	static GameThread river(float regionX, float regionY) throws Exception {
		// Taps a region button, follows its intent to that region's river menu, taps the river 1
		// row and follows on to Game.
		RegionMenu regionMenu = start(RegionMenu.class);
		tap(regionMenu, regionX, regionY);
		Activity riverMenu = follow(regionMenu);
		tap(riverMenu, 160, 180);
		Game game = (Game) follow(riverMenu);
		// create() fires surfaceCreated and surfaceChanged, which is what lets the game thread
		// start drawing.
		surface(game).create();
		return ((GameView) content(game)).getGameThread();
	}

	/**
	 * Polls up to 50 times at 100 ms, so drawn text has about five seconds to appear before the
	 * assertion fails.
	 */
	static void waitFor(ShadowCanvasSurfaceView.CanvasHolder surface, String text) throws Exception {
		for (int i = 0; i < 50 && !surface.texts.contains(text); i++)
			Thread.sleep(100);
		assertTrue(text, surface.texts.contains(text));
	}

	@Test
	public void riverOneOfEachRegionPlaysToWinScreen() throws Exception {
		// Each row holds a region button's x and y and the title that river 1 of that region
		// shows.
		String[][] rivers = {{"90", "200", "Lazy Creek"}, {"230", "200", "Canyon Run"}, {"90", "370", "Glacier Pass"}};
		for (String[] river : rivers) {
			GameThread thread = river(Float.parseFloat(river[0]), Float.parseFloat(river[1]));
			Game game = (Game) thread.context;
			waitFor(surface(game), river[2]);
			// Play waits for the touch prompt, which is why the tap below comes only after it has
			// been drawn.
			waitFor(surface(game), "Touch Screen");

			long started = System.currentTimeMillis();
			tap(game, 160, 240);
			// The join times out after 120 s; the asserts that follow fail if the river has not
			// ended by then.
			thread.join(120000);
			// The time is taken from before the tap, so took is at least as long as the clock
			// actually ran.
			long took = System.currentTimeMillis() - started;
			assertEquals(WinScreen.class.getName(), started(game));

			int gates = 0;
			for (Terrain t : thread.gameMap.terrain)
				if (t instanceof Gate && ((Gate) t).isHit())
					gates++;
			assertTrue(gates >= 2);
			// each gate put 5 s back on the clock
			assertTrue(thread.gameMap.timeRemaining >= thread.gameMap.time - took + 5000 * gates);
			// the Lite version unlocks nothing
			assertEquals("", Util.getStringPreference(game, "" + Util.getIntPreference(game, "gameLevel")));
		}
	}

	@Test
	public void theClockRunningOutStartsLoseScreen() throws Exception {
		GameThread thread = river(90, 200);
		// Only 300 ms remain, so the thread should end quickly and a 20 s join is enough.
		thread.gameMap.timeRemaining = 300;
		tap((Game) thread.context, 160, 240);
		thread.join(20000);
		assertEquals(LoseScreen.class.getName(), started((Game) thread.context));
	}

	@Test
	public void optionsMenuFlipsEachSettingAndChillModeReturnsToTheRiverMenu() throws Exception {
		GameThread thread = river(90, 200);
		Game game = (Game) thread.context;
		// the first game ever turns control help on
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The first game shows a "First Time" dialog and stores helpMode "on".
		assertEquals("First Time", shadowOf(dialog).getTitle());
		assertEquals("on", Util.getStringPreference(game, "helpMode"));
		assertTrue(thread.helpMode);
		waitFor(surface(game), "Touch Screen");
		assertTrue(thread.getSoundManager().stream.isPlaying());

		// onCreateOptionsMenu fills the RoboMenu so that items can be found by id.
		RoboMenu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		// Each row gives a preference key, the title before selection, the stored value after it,
		// and the title after it.
		String[][] items = {
				{"vibrate", "Turn Vibrate Off", "off", "Turn Vibrate On"},
				{"sound", "Turn Sound Off", "off", "Turn Sound On"},
				{"chillMode", "Turn Chill Mode On", "on", "Turn Regular Mode On"},
				{"helpMode", "Turn Control Help Off", "off", "Turn Control Help On"}};
		for (int i = 0; i < items.length; i++) {
			// The four settings use item ids 3 to 6 in this order.
			MenuItem item = menu.findItem(3 + i);
			assertEquals(items[i][1], item.getTitle());
			assertTrue(game.onOptionsItemSelected(item));
			assertEquals(items[i][2], Util.getStringPreference(game, items[i][0]));
			assertEquals(items[i][3], item.getTitle());
		}
		assertFalse(thread.isVibrateOn());
		assertFalse(thread.getSoundManager().isSoundOn());
		// turning sound off stops the river's stream
		assertFalse(thread.getSoundManager().stream.isPlaying());
		assertTrue(thread.chillMode);
		assertFalse(thread.helpMode);

		// in chill mode the clock does not end the river
		thread.gameMap.timeRemaining = 0;
		tap(game, 160, 240);
		thread.join(120000);
		// With chill mode on and no time left, the thread still ends in WIN and goes back to
		// PlainsMenu, because the plains button stored that region.
		assertEquals(GameThread.WIN, thread.state);
		assertEquals(PlainsMenu.class.getName(), started(game));
	}
}
