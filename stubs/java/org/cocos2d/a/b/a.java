// Stand-in for the cocos2d engine: an action that calls target.name().
package org.cocos2d.a.b;

public class a extends org.cocos2d.a.a.b {
	private Object callee;
	private String name;

	public static a a(Object target, String name) {
		a action = new a();
		action.callee = target;
		action.name = name;
		return action;
	}

	@Override
	protected void update(float t) {
		org.cocos2d.e.d.call(callee, name, new Class<?>[0]);
	}

	@Override
	public org.cocos2d.a.a.b e() {
		return a(callee, name);
	}
}
