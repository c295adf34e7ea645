// Stand-in for the cocos2d engine: a sprite sheet, a node that batches sprites of one texture.
package org.cocos2d.e;

public class h extends d {
	private org.cocos2d.opengl.c texture;

	public static h a(org.cocos2d.opengl.c texture) {
		h sheet = new h();
		sheet.texture = texture;
		return sheet;
	}

	public org.cocos2d.opengl.c d() {
		return texture;
	}
}
