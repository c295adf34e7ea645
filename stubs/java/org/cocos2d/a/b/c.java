// Stand-in for the cocos2d engine: an action that calls target.name(sender, data), the sender
// being the node that runs it.
package org.cocos2d.a.b;

public class c extends org.cocos2d.a.a.b {
	private Object callee;
	private String name;
	private Object data;

	public static c a(Object target, String name, Object data) {
		c action = new c();
		action.callee = target;
		action.name = name;
		action.data = data;
		return action;
	}

	@Override
	protected void update(float t) {
		org.cocos2d.e.d.call(callee, name, new Class<?>[] { Object.class, Object.class }, target, data);
	}

	@Override
	public org.cocos2d.a.a.b e() {
		return a(callee, name, data);
	}
}
