// Stand-in for the cocos2d engine: a delay.
package org.cocos2d.a.c;

public class a extends org.cocos2d.a.a.b {
	public static a c(float seconds) {
		a action = new a();
		action.duration = seconds;
		return action;
	}

	@Override
	public org.cocos2d.a.a.b e() {
		return c(duration);
	}
}
