// Stand-in for the cocos2d engine: the touch dispatcher, handing each touch to the registered
// layers in priority order.
package org.cocos2d.b;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class d {
	private static final d instance = new d();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public static d b() {
		return instance;
	}

	/** Registers the layer, or moves it to its new priority; lower priorities are served first. */
	public synchronized void a(org.cocos2d.d.b layer, int priority, boolean swallows) {
		remove(layer);
		int at = 0;
		while (at < handlers.size() && (Integer) handlers.get(at)[1] <= priority)
			at++;
		handlers.add(at, new Object[] { layer, priority, swallows });
	}

	public synchronized void remove(org.cocos2d.d.b layer) {
		for (int k = handlers.size() - 1; k >= 0; k--)
			if (handlers.get(k)[0] == layer)
				handlers.remove(k);
	}

	public synchronized void clear() {
		handlers.clear();
	}

	/** Down, move and up go to each layer's a, b and c; one that swallows stops a handled touch. */
	public void dispatch(MotionEvent event) {
		List<Object[]> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<Object[]>(handlers);
		}
		for (Object[] handler : snapshot) {
			synchronized (this) {
				if (!handlers.contains(handler))
					continue;
			}
			org.cocos2d.d.b layer = (org.cocos2d.d.b) handler[0];
			boolean handled;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				handled = layer.a(event);
				break;
			case MotionEvent.ACTION_MOVE:
				handled = layer.b(event);
				break;
			case MotionEvent.ACTION_UP:
				handled = layer.c(event);
				break;
			default:
				return;
			}
			if (handled && (Boolean) handler[2])
				return;
		}
	}
}
