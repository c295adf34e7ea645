/*
 * Base class for the app's Robolectric tests: starts MainActivity, finds the FirstLayer it
 * registered with MainStatus, and waits until the menu is built. Time moves through the main
 * looper, and input arrives as touch events dispatched at points worked out from the nodes' own
 * geometry, so taps land where a user's finger would.
 */
package com.example.wushi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.example.FirstScene.FirstLayer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as Android does and drives it with time and taps at the nodes' places. */
public abstract class Harness {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected FirstLayer layer;

	@Before
	public void resetStatus() {
		// MainStatus keeps its state in static fields that outlive a single test, so each test
		// starts from the same values.
		MainStatus.touchEnabled = true;
		MainStatus.fastMode = false;
		MainStatus.inGameLayer = false;
		MainStatus.score = 0;
		MainStatus.difficulty = 0;
	}

	@After
	public void finish() {
		// Runs only when start() ran; it tears the activity down so the next test builds its own.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	protected static android.content.SharedPreferences prefs() {
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
	}

	/** Starts the activity and waits until the menu is built. */
	protected void start() throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		layer = (FirstLayer) MainStatus.getPopupLayer();
		// highScoreLabel is set in detectCacheLoad, so once it is non-null the menu exists.
		until(() -> layer.highScoreLabel != null);
	}

	/** Lets the frame loop run for so many seconds. */
	protected static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs frames until the condition holds; the layers' loader threads are real threads. */
	protected static void until(Callable<Boolean> condition) throws Exception {
		// At most 300 rounds of 0.1 s of frames plus 10 ms of real time, because the loader
		// threads do not follow the looper's clock.
		for (int k = 0; k < 300; k++) {
			if (condition.call())
				return;
			run(0.1);
			Thread.sleep(10);
		}
		throw new AssertionError("condition never held");
	}

	/** The screen point (y from the top) of a point in a node's space. */
	protected static float[] screenPoint(org.cocos2d.e.d node, org.cocos2d.i.c local) {
		// Samples the node's mapping at (0,0) and (1,1); for a per-axis scale s and offset o these
		// give o and s + o, so (local − o) / s undoes it: with o = 20 and s = 2, local 60 gives
		// 20.
		org.cocos2d.i.c zero = node.c(org.cocos2d.i.c.b());
		org.cocos2d.i.c unit = node.c(org.cocos2d.i.c.a(1, 1));
		float x = (local.a - zero.a) / (unit.a - zero.a);
		float y = (local.b - zero.b) / (unit.b - zero.b);
		// Flips y, because screen points count from the top, using the same screen height that
		// FirstLayer reads.
		return new float[] { x, org.cocos2d.e.b.g().h().b - y };
	}

	/** Taps the centre of a node, as its parent places it. */
	protected void tap(org.cocos2d.e.d node) throws Exception {
		org.cocos2d.i.d box = node.boundingBox();
		// The bounding box is in the parent's space, so the parent is the node that maps its
		// centre to the screen.
		float[] p = screenPoint(node.getParent(),
				org.cocos2d.i.c.a(box.a.a + box.b.a / 2, box.a.b + box.b.b / 2));
		tapAt(p[0], p[1]);
	}

	protected void tapAt(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The 5 ms between down and up passes FirstLayer's 2 ms minimum press.
		Thread.sleep(5);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.05);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
	}
}
