/*
 * Taps each menu screen at fixed points and checks which activity it starts and what it stores in
 * preferences. started() takes the next intent off the queue, so a null after taps on gaps shows
 * those taps started nothing.
 */
package com.android.RiverBlastLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MenusTest extends AppTest {

	@Test
	public void mainMenuOpensPlayAboutAndInstructions() {
		MainMenu menu = start(MainMenu.class);
		// Buttons sit at y 110, 240 and 360; taps at y 175 and at (10, 10) miss every button.
		tap(menu, 160, 110);
		assertEquals(RegionMenu.class.getName(), started(menu));
		tap(menu, 160, 240);
		assertEquals(About.class.getName(), started(menu));
		tap(menu, 160, 360);
		assertEquals(Instructions.class.getName(), started(menu));
		tap(menu, 160, 175);
		tap(menu, 10, 10);
		assertNull(started(menu));
	}

	@Test
	public void aboutReturnsToMainMenu() {
		About about = start(About.class);
		tap(about, 160, 240);
		assertEquals(MainMenu.class.getName(), started(about));
	}

	@Test
	public void regionMenuStoresTheRegionAndOpensItsRiverMenu() {
		RegionMenu menu = start(RegionMenu.class);
		// Each button's position lines up by index with the menu class and region name it stores.
		float[][] buttons = {{90, 200}, {230, 200}, {90, 370}};
		String[] regions = {"PlainsMenu", "RockyMenu", "ArcticMenu"};
		for (int i = 0; i < 3; i++) {
			tap(menu, buttons[i][0], buttons[i][1]);
			assertEquals(regions[i], Util.getStringPreference(menu, "region"));
			assertEquals("com.android.RiverBlastLite." + regions[i], started(menu));
		}
		// Taps outside the three buttons leave the stored region at the last one chosen.
		tap(menu, 230, 370);
		tap(menu, 160, 60);
		assertNull(started(menu));
		assertEquals("ArcticMenu", Util.getStringPreference(menu, "region"));
	}

	/**
	 * These arrays run in parallel: index i pairs a river menu with its river 1 resource.
	 */
	static final Class<?>[] RIVER_MENUS = {PlainsMenu.class, RockyMenu.class, ArcticMenu.class};
	static final int[] RIVER_ONE = {R.raw.plains_1, R.raw.rocky_1, R.raw.arctic_1};

	@Test
	public void riverOneOfEachRiverMenuOpensTheGame() {
		for (int i = 0; i < 3; i++) {
			Activity menu = start(RIVER_MENUS[i].asSubclass(Activity.class));
			tap(menu, 160, 180);
			assertEquals(RIVER_ONE[i], Util.getIntPreference(menu, "gameLevel"));
			assertEquals(Game.class.getName(), started(menu));
		}
	}

	@Test
	public void riversTwoToFiveAreLockedInTheLiteVersion() {
		for (Class<?> menuClass : RIVER_MENUS) {
			Activity menu = start(menuClass.asSubclass(Activity.class));
			surface(menu).create();
			// river 1 is open, the rows of rivers 2 to 5 show the lock at their right end
			assertEquals(Color.rgb(250, 246, 228), surface(menu).bitmap.getPixel(240, 180));
			for (int y : new int[] {250, 315, 380, 450})
				assertEquals(Color.rgb(64, 64, 64), surface(menu).bitmap.getPixel(240, y));

			for (int y : new int[] {250, 315, 380, 450}) {
				tap(menu, 160, y);
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals("Locked", shadowOf(dialog).getTitle());
				assertEquals("This river is locked please buy full version!", shadowOf(dialog).getMessage());
				dialog.dismiss();
				assertNull(started(menu));
			}
			// No locked row stores gameLevel, so it stays 0.
			assertEquals(0, Util.getIntPreference(menu, "gameLevel"));
		}
	}

	@Test
	public void winAndLoseScreensReturnToTheStoredRegionsRiverMenu() {
		Util.putStringPreference(RuntimeEnvironment.getApplication(), "region", "RockyMenu");
		WinScreen win = start(WinScreen.class);
		tap(win, 160, 240);
		assertEquals(RockyMenu.class.getName(), started(win));

		Util.putStringPreference(RuntimeEnvironment.getApplication(), "region", "ArcticMenu");
		// The controller is kept so the lose screen can be paused afterwards.
		ActivityController<LoseScreen> controller = Robolectric.buildActivity(LoseScreen.class).setup();
		LoseScreen lose = controller.get();
		tap(lose, 160, 240);
		assertEquals(ArcticMenu.class.getName(), started(lose));
		// leaving the lose screen frees its song
		controller.pause();
		// END is the MediaPlayer state after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(lose.losesong).getState());
	}
}
