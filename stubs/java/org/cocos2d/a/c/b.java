// Stand-in for the cocos2d engine: a fade in to full opacity.
package org.cocos2d.a.c;

public class b extends org.cocos2d.a.a.b {
	public static b c(float seconds) {
		b action = new b();
		action.duration = seconds;
		return action;
	}

	@Override
	protected void update(float t) {
		setOpacity(target, 255 * t);
	}

	@Override
	public org.cocos2d.a.a.b e() {
		return c.over(duration);
	}
}
