// Stand-in for the cocos2d engine: a sprite, a part of a texture placed by its anchor. It draws
// nothing.
package org.cocos2d.e;

public class e extends d {
	private org.cocos2d.opengl.c texture;
	private org.cocos2d.i.d rect;
	private f frame;
	private int opacity = 255;
	private boolean visible = true;

	public e() {
		b(0.5f, 0.5f);
	}

	public static e a(f frame) {
		e sprite = new e();
		sprite.b(frame);
		return sprite;
	}

	public static e a(org.cocos2d.opengl.c texture) {
		e sprite = new e();
		sprite.texture = texture;
		sprite.a(org.cocos2d.i.d.a(org.cocos2d.i.c.b(), texture.e()), false);
		return sprite;
	}

	/** Shows another frame. */
	public void b(f frame) {
		this.frame = frame;
		texture = frame.b();
		a(frame.a(), frame.c());
	}

	/** Its part of the texture; the content size follows it. */
	public void a(org.cocos2d.i.d rect, boolean rotated) {
		this.rect = rect;
		a(rect.b);
	}

	public f getDisplayFrame() {
		return frame;
	}

	public org.cocos2d.opengl.c getTexture() {
		return texture;
	}

	public void a(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	public void b(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}
}
