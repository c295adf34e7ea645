// Stand-in for the cocos2d engine: a scene, the root node that the director runs.
package org.cocos2d.d;

public class c extends org.cocos2d.e.d {
	public c() {
		ignoreAnchorForPosition = true;
		b(0.5f, 0.5f);
		a(org.cocos2d.e.b.g().h());
	}
}
