// Stand-in for the cocos2d engine: a fade out over a short fixed time.
package org.cocos2d.a.c;

public class k extends c {
	public static k g() {
		k action = new k();
		action.duration = SHORT_TIME;
		return action;
	}
}
