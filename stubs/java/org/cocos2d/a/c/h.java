// Stand-in for the cocos2d engine: a rotation to an angle.
package org.cocos2d.a.c;

public class h extends org.cocos2d.a.a.b {
	private float from;
	private float angle;

	public static h a(float seconds, float angle) {
		h action = new h();
		action.duration = seconds;
		action.angle = angle;
		return action;
	}

	@Override
	protected void begin() {
		from = target.getRotation();
	}

	@Override
	protected void update(float t) {
		// Turns directly, not the shorter way round as cocos2d does.
		target.setRotation(from + (angle - from) * t);
	}

	@Override
	public org.cocos2d.a.a.b e() {
		return a(duration, -angle);
	}
}
