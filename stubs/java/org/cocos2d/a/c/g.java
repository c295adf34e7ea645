// Stand-in for the cocos2d engine: a move to a point over a short fixed time.
package org.cocos2d.a.c;

public class g extends org.cocos2d.a.a.b {
	private org.cocos2d.i.c from;
	private org.cocos2d.i.c to;

	public static g a(org.cocos2d.i.c point) {
		g action = new g();
		action.duration = SHORT_TIME;
		action.to = point;
		return action;
	}

	@Override
	protected void begin() {
		from = target.n();
	}

	@Override
	protected void update(float t) {
		target.c(from.a + (to.a - from.a) * t, from.b + (to.b - from.b) * t);
	}
}
