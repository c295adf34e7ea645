// Stand-in for the cocos2d engine: a size (width, height).
package org.cocos2d.i;

public class e {
	public float a;
	public float b;

	public e(float width, float height) {
		a = width;
		b = height;
	}
}
