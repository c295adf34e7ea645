// Stand-in for the cocos2d engine: a sprite frame, a rectangle of a texture.
package org.cocos2d.e;

public class f {
	private org.cocos2d.opengl.c texture;
	private org.cocos2d.i.d rect;
	private org.cocos2d.i.c offset;
	private boolean rotated;

	public static f a(org.cocos2d.opengl.c texture, org.cocos2d.i.d rect, org.cocos2d.i.c offset) {
		return a(texture, rect, offset, false);
	}

	static f a(org.cocos2d.opengl.c texture, org.cocos2d.i.d rect, org.cocos2d.i.c offset, boolean rotated) {
		f frame = new f();
		frame.texture = texture;
		frame.rect = rect;
		frame.offset = offset;
		frame.rotated = rotated;
		return frame;
	}

	public org.cocos2d.i.d a() {
		return rect;
	}

	public org.cocos2d.opengl.c b() {
		return texture;
	}

	public boolean c() {
		return rotated;
	}
}
