// Stand-in for the cocos2d engine: a point (x, y).
package org.cocos2d.i;

public class c {
	public float a;
	public float b;

	public c(float x, float y) {
		a = x;
		b = y;
	}

	public static c a(float x, float y) {
		return new c(x, y);
	}

	public static c b() {
		return new c(0, 0);
	}

	/** Distance between two points. */
	public static float b(c p, c q) {
		return (float) Math.hypot(p.a - q.a, p.b - q.b);
	}
}
