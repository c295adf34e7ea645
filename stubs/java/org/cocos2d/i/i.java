// Stand-in for the cocos2d engine: an RGBA colour.
package org.cocos2d.i;

public class i {
	public int a;
	public int b;
	public int c;
	public int d;

	public static i a(int r, int g, int b, int a) {
		i colour = new i();
		colour.a = r;
		colour.b = g;
		colour.c = b;
		colour.d = a;
		return colour;
	}
}
