// Stand-in for the cocos2d engine: a node of the scene tree, with its children, place, scale,
// timers and actions. It draws nothing.
package org.cocos2d.e;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d {
	private d parent;
	private int zOrder;
	private final List<d> children = new ArrayList<d>();
	private boolean running;
	private boolean paused;
	private org.cocos2d.i.c position = org.cocos2d.i.c.b();
	private org.cocos2d.i.c anchor = org.cocos2d.i.c.b();
	private org.cocos2d.i.e size = new org.cocos2d.i.e(0, 0);
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation;
	/** Layers and scenes scale about their anchor but are not moved by it. */
	protected boolean ignoreAnchorForPosition;
	private final Map<String, float[]> timers = new LinkedHashMap<String, float[]>();
	private final List<org.cocos2d.a.a.b> actions = new ArrayList<org.cocos2d.a.a.b>();

	public static d u() {
		return new d();
	}

	public void a(d child) {
		a(child, 0);
	}

	/** Adds a child behind those of a higher z, entering it when this node is running. */
	public void a(d child, int z) {
		int at = 0;
		while (at < children.size() && children.get(at).zOrder <= z)
			at++;
		child.parent = this;
		child.zOrder = z;
		children.add(at, child);
		if (running)
			child.b();
	}

	/** Removes this node from its parent with cleanup. */
	public void v() {
		if (parent != null)
			parent.remove(this, true);
	}

	/** Removes every child. */
	public void c(boolean cleanup) {
		for (d child : new ArrayList<d>(children))
			remove(child, cleanup);
	}

	private void remove(d child, boolean cleanup) {
		if (!children.remove(child))
			return;
		if (child.running)
			child.a();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	private void cleanup() {
		timers.clear();
		actions.clear();
		for (d child : new ArrayList<d>(children))
			child.cleanup();
	}

	/** On enter: the node and its children start running. */
	public void b() {
		running = true;
		for (d child : new ArrayList<d>(children))
			child.b();
	}

	/** On exit: the node and its children stop running. */
	public void a() {
		for (d child : new ArrayList<d>(children))
			child.a();
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	public d getParent() {
		return parent;
	}

	public List<d> getChildren() {
		return new ArrayList<d>(children);
	}

	public void b(float x, float y) {
		anchor = org.cocos2d.i.c.a(x, y);
	}

	public void c(float x, float y) {
		position = org.cocos2d.i.c.a(x, y);
	}

	public void b(org.cocos2d.i.c p) {
		c(p.a, p.b);
	}

	public org.cocos2d.i.c n() {
		return org.cocos2d.i.c.a(position.a, position.b);
	}

	public void a(org.cocos2d.i.e contentSize) {
		size = new org.cocos2d.i.e(contentSize.a, contentSize.b);
	}

	public org.cocos2d.i.e m() {
		return new org.cocos2d.i.e(size.a, size.b);
	}

	public void d(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void b(float scale) {
		scaleX = scale;
	}

	public void c(float scale) {
		scaleY = scale;
	}

	public float j() {
		return scaleX;
	}

	public float k() {
		return scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float angle) {
		rotation = angle;
	}

	private float originX() {
		float ax = anchor.a * size.a;
		return position.a + (ignoreAnchorForPosition ? ax : 0) - ax * scaleX;
	}

	private float originY() {
		float ay = anchor.b * size.b;
		return position.b + (ignoreAnchorForPosition ? ay : 0) - ay * scaleY;
	}

	/** The node's box in its parent's space. */
	public org.cocos2d.i.d boundingBox() {
		return org.cocos2d.i.d.a(org.cocos2d.i.c.a(originX(), originY()),
				new org.cocos2d.i.e(size.a * scaleX, size.b * scaleY));
	}

	/** Turns a point of the scene into this node's space, through its parents. */
	public org.cocos2d.i.c c(org.cocos2d.i.c p) {
		org.cocos2d.i.c q = parent == null ? p : parent.c(p);
		return org.cocos2d.i.c.a((q.a - originX()) / scaleX, (q.b - originY()) / scaleY);
	}

	/** Calls this node's public name(float dt) every interval seconds. */
	public void a(String name, float interval) {
		timers.put(name, new float[] { interval, 0 });
	}

	public void a(String name) {
		timers.remove(name);
	}

	public boolean isScheduled(String name) {
		return timers.containsKey(name);
	}

	/** Pauses this node's timers and actions. */
	public void x() {
		paused = true;
	}

	public void w() {
		paused = false;
	}

	public void a(org.cocos2d.a.a.b action) {
		actions.add(action);
		action.start(this);
	}

	/** One frame: this node's timers and actions, then its children's. */
	void tick(float dt) {
		if (!running)
			return;
		if (!paused) {
			for (Map.Entry<String, float[]> timer : new ArrayList<Map.Entry<String, float[]>>(timers.entrySet())) {
				float[] state = timer.getValue();
				if (timers.get(timer.getKey()) != state)
					continue;
				state[1] += dt;
				if (state[1] >= state[0]) {
					float elapsed = state[1];
					state[1] = 0;
					call(this, timer.getKey(), new Class<?>[] { float.class }, elapsed);
				}
			}
			for (org.cocos2d.a.a.b action : new ArrayList<org.cocos2d.a.a.b>(actions))
				if (running && actions.contains(action) && action.step(dt) >= 0)
					actions.remove(action);
		}
		for (d child : new ArrayList<d>(children))
			child.tick(dt);
	}

	/** Calls target's public method by name, as the engine's timers and call actions do. */
	public static void call(Object target, String name, Class<?>[] types, Object... args) {
		try {
			Method method = target.getClass().getMethod(name, types);
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
