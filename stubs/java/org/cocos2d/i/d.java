// Stand-in for the cocos2d engine: a rectangle, origin and size.
package org.cocos2d.i;

public class d {
	public c a;
	public e b;

	public static d a(c origin, e size) {
		d r = new d();
		r.a = c.a(origin.a, origin.b);
		r.b = new e(size.a, size.b);
		return r;
	}

	/** True when the point lies inside the rectangle or on its edge. */
	public static boolean a(d r, c p) {
		return p.a >= r.a.a && p.a <= r.a.a + r.b.a && p.b >= r.a.b && p.b <= r.a.b + r.b.b;
	}
}
