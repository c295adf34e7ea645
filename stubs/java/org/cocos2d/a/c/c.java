// Stand-in for the cocos2d engine: a fade out over a short fixed time.
package org.cocos2d.a.c;

public class c extends org.cocos2d.a.a.b {
	public static c g() {
		return over(SHORT_TIME);
	}

	static c over(float seconds) {
		c action = new c();
		action.duration = seconds;
		return action;
	}

	@Override
	protected void update(float t) {
		setOpacity(target, 255 * (1 - t));
	}

	@Override
	public org.cocos2d.a.a.b e() {
		return b.c(duration);
	}
}
