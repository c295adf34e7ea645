// Stand-in for the cocos2d engine: the texture cache, loading each image from assets once.
package org.cocos2d.e;

import java.util.HashMap;
import java.util.Map;

public class i {
	private static final i instance = new i();
	private final Map<String, org.cocos2d.opengl.c> textures = new HashMap<String, org.cocos2d.opengl.c>();

	public static i a() {
		return instance;
	}

	public synchronized org.cocos2d.opengl.c a(String file) {
		org.cocos2d.opengl.c texture = textures.get(file);
		if (texture == null) {
			texture = new org.cocos2d.opengl.c(b.b(), file);
			textures.put(file, texture);
		}
		return texture;
	}
}
