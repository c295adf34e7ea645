// Stand-in for the cocos2d engine: a layer filled with one colour. It draws nothing.
package org.cocos2d.d;

public class a extends b {
	private org.cocos2d.i.h colour;
	private int opacity;

	public a(org.cocos2d.i.i colour) {
		this.colour = new org.cocos2d.i.h(colour.a, colour.b, colour.c);
		opacity = colour.d;
	}

	public void a(org.cocos2d.i.h colour) {
		this.colour = colour;
	}

	public void a(int opacity) {
		this.opacity = opacity;
	}
}
