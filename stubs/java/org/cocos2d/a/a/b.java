// Stand-in for the cocos2d engine: an action run on a node over some seconds, ending in its end
// state.
package org.cocos2d.a.a;

public abstract class b {
	/** Where a caller gives no time. */
	protected static final float SHORT_TIME = 0.3f;
	protected org.cocos2d.e.d target;
	protected float duration;
	private float elapsed;

	public void start(org.cocos2d.e.d node) {
		target = node;
		elapsed = 0;
		begin();
	}

	protected void begin() {
	}

	/** t runs from 0 to 1 over the action's time. */
	protected void update(float t) {
	}

	/** Moves the action on by dt seconds: the time left over once it has ended, else -1. */
	public float step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return elapsed >= duration ? elapsed - duration : -1;
	}

	/** The reverse action. */
	public b e() {
		throw new UnsupportedOperationException(getClass().getName() + " has no reverse");
	}

	protected static void setOpacity(org.cocos2d.e.d node, float opacity) {
		if (node instanceof org.cocos2d.e.e)
			((org.cocos2d.e.e) node).a((int) opacity);
		else if (node instanceof org.cocos2d.d.a)
			((org.cocos2d.d.a) node).a((int) opacity);
	}
}
