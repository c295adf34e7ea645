// Stand-in for the cocos2d engine: a scale to a size over a short fixed time.
package org.cocos2d.a.c;

public class i extends org.cocos2d.a.a.b {
	private float fromX;
	private float fromY;
	private float toX;
	private float toY;

	public static i c(float scale) {
		return a(scale, scale);
	}

	public static i a(float scaleX, float scaleY) {
		i action = new i();
		action.duration = SHORT_TIME;
		action.toX = scaleX;
		action.toY = scaleY;
		return action;
	}

	@Override
	protected void begin() {
		fromX = target.j();
		fromY = target.k();
	}

	@Override
	protected void update(float t) {
		target.b(fromX + (toX - fromX) * t);
		target.c(fromY + (toY - fromY) * t);
	}
}
