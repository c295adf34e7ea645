// Stand-in for the cocos2d engine: a layer, a node the size of the window that takes touches.
package org.cocos2d.d;

import android.view.MotionEvent;

import java.util.List;

public class b extends org.cocos2d.e.d {
	private boolean touchEnabled;

	public b() {
		ignoreAnchorForPosition = true;
		b(0.5f, 0.5f);
		a(org.cocos2d.e.b.g().h());
	}

	/** Touch down. */
	public boolean a(MotionEvent event) {
		return false;
	}

	/** Touch move. */
	public boolean b(MotionEvent event) {
		return false;
	}

	/** Touch up. */
	public boolean c(MotionEvent event) {
		return false;
	}

	/** Registers with the touch dispatcher. */
	public void f() {
		org.cocos2d.b.d.b().a(this, 0, false);
	}

	/** Turns touches on. */
	public void h() {
		touchEnabled = true;
		if (isRunning())
			f();
	}

	@Override
	public void b() {
		super.b();
		if (touchEnabled)
			f();
	}

	@Override
	public void a() {
		org.cocos2d.b.d.b().remove(this);
		super.a();
	}

	/** Index of the first node whose box holds the point, else -1. */
	public int a(List nodes, org.cocos2d.i.c p) {
		for (int k = 0; k < nodes.size(); k++)
			if (a((org.cocos2d.e.d) nodes.get(k), p))
				return k;
		return -1;
	}

	/** Index of the first rectangle that holds the point, else -1. */
	public int b(List rects, org.cocos2d.i.c p) {
		for (int k = 0; k < rects.size(); k++)
			if (org.cocos2d.i.d.a((org.cocos2d.i.d) rects.get(k), p))
				return k;
		return -1;
	}

	/** Whether the node's box, in its parent's space, holds the point. */
	public boolean a(org.cocos2d.e.d node, org.cocos2d.i.c p) {
		return org.cocos2d.i.d.a(node.boundingBox(), p);
	}
}
