// Stand-in for the cocos2d engine: the director, one a process. It runs the scene and a frame
// loop on the main looper, handing each frame's seconds to the running nodes. It draws nothing.
package org.cocos2d.e;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

public class b {
	private static final b instance = new b();
	private static final long FRAME_MILLIS = 16;
	private org.cocos2d.opengl.b view;
	private org.cocos2d.d.c scene;
	private org.cocos2d.i.e winSize = new org.cocos2d.i.e(0, 0);
	private Handler handler;
	private boolean looping;
	private long lastFrame;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (scene != null)
				((d) scene).tick(dt);
			if (looping)
				handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static b g() {
		return instance;
	}

	/** Attaches the view, takes the window's size and starts the frame loop. */
	public void a(org.cocos2d.opengl.b view) {
		this.view = view;
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		winSize = new org.cocos2d.i.e(metrics.widthPixels, metrics.heightPixels);
		handler = new Handler(Looper.getMainLooper());
		n();
	}

	// Start-up settings (display orientation, frame rate, pixel format, FPS display): nothing to
	// set where nothing is drawn.
	public void d() {
	}

	public void e() {
	}

	public void f() {
	}

	public void k() {
	}

	/** Runs the scene, in place of the one running. */
	public void a(org.cocos2d.d.c next) {
		if (scene != null)
			scene.a();
		scene = next;
		scene.b();
	}

	/** Ends: the scene exits, touches are dropped and the director waits for a new view. */
	public void l() {
		m();
		if (scene != null) {
			scene.a();
			scene.c(true);
		}
		scene = null;
		view = null;
		org.cocos2d.b.d.b().clear();
	}

	/** Pauses the frame loop. */
	public void m() {
		looping = false;
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	/** Resumes the frame loop. */
	public void n() {
		if (looping || handler == null || view == null)
			return;
		looping = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public org.cocos2d.i.e h() {
		return new org.cocos2d.i.e(winSize.a, winSize.b);
	}

	public static Activity b() {
		return instance.view == null ? null : (Activity) instance.view.getContext();
	}

	/** A touch point, y from the top, in the engine's space, y from the bottom. */
	public org.cocos2d.i.c a(org.cocos2d.i.c p) {
		return org.cocos2d.i.c.a(p.a, winSize.b - p.b);
	}
}
