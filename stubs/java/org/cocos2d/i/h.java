// Stand-in for the cocos2d engine: an RGB colour.
package org.cocos2d.i;

public class h {
	public int a;
	public int b;
	public int c;

	public h(int r, int g, int b) {
		a = r;
		this.b = g;
		c = b;
	}
}
