package com.android.RiverBlastLite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared by the tests: media info for MediaPlayer, and touching activities as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void knowTheSounds() {
		// Any data source reports a 1000 ms length and no preparation delay, so loading and
		// playing a sound never fails or waits.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// every run of the app passes the splash, which sets the Lite flag
		Util.putStringPreference(RuntimeEnvironment.getApplication(), "liteVersion", "true");
	}

	static <T extends Activity> T start(Class<T> activityClass) {
		// setup() takes the activity through create, start and resume, so its views are attached
		// before a test touches them.
		return Robolectric.buildActivity(activityClass).setup().get();
	}

	// a Game on the given river, as a river menu opens it; its thread not started
	static GameThread game(int river) {
		Util.putIntPreference(RuntimeEnvironment.getApplication(), "gameLevel", river);
		return ((GameView) content(start(Game.class))).getGameThread();
	}

	static View content(Activity activity) {
		// The first child of the content frame is the view the activity passed to setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static ShadowCanvasSurfaceView.CanvasHolder surface(Activity activity) {
		// The cast holds because ShadowCanvasSurfaceView gives every SurfaceView a CanvasHolder.
		return (ShadowCanvasSurfaceView.CanvasHolder) ((SurfaceView) content(activity)).getHolder();
	}

	static void touch(Activity activity, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		// Idling the main looper after the event runs whatever the handler posted, such as
		// starting an activity or showing a dialog.
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	// the class of the activity that was started next, or null
	static String started(Activity activity) {
		// Taking the intent removes it, so a later call sees only activities started after this
		// one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	// starts the activity that the given one asked for, as Android would
	@SuppressWarnings("unchecked")
	static Activity follow(Activity activity) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// A NullPointerException here means the activity started nothing.
		Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(next, intent).setup().get();
	}
}
