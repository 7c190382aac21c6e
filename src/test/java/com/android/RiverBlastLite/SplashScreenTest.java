/*
 * Checks that the manifest's launcher is the splash screen, that the splash sets the liteVersion
 * preference, and that a tap leads on to the main menu.
 */
package com.android.RiverBlastLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashScreenTest extends AppTest {

	@Test
	@SuppressWarnings("unchecked")
	public void launcherStartsSplashWhichSetsLiteFlagAndOpensMainMenuOnTouch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the package manager, so the test reads the launcher
		// activity from the manifest.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		assertEquals(SplashScreen.class, launcher);

		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals("true", Util.getStringPreference(splash, "liteVersion"));

		surface(splash).create();
		SplashScreenView view = (SplashScreenView) content(splash);
		// The join waits at most 1.5 s; the prompt must have been drawn by then.
		view.getSlashScreenThread().join(1500);
		assertTrue(surface(splash).texts.contains("Touch Screen to Start"));

		tap(splash, 160, 240);
		// The tap should end the splash thread and start MainMenu within two seconds.
		view.getSlashScreenThread().join(2000);
		assertEquals(MainMenu.class.getName(), started(splash));
	}
}
