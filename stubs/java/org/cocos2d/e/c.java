// Stand-in for the cocos2d engine: a label atlas, text shown in cells cut from a strip of
// characters. It draws nothing.
package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

public class c extends d {
	private org.cocos2d.opengl.c texture;
	private int itemWidth;
	private int itemHeight;
	private char first;
	private String text = "";
	private final List<org.cocos2d.i.d> cells = new ArrayList<org.cocos2d.i.d>();

	public static c a(String text, String charMap, int itemWidth, int itemHeight, char first) {
		c label = new c();
		label.texture = i.a().a(charMap);
		label.itemWidth = itemWidth;
		label.itemHeight = itemHeight;
		label.first = first;
		label.a((CharSequence) text);
		return label;
	}

	/** Sets the text: one cell of the strip a character, the content size growing with it. */
	public void a(CharSequence text) {
		this.text = text.toString();
		int columns = (int) (texture.e().a / itemWidth);
		cells.clear();
		for (int k = 0; k < this.text.length(); k++) {
			int index = this.text.charAt(k) - first;
			if (index < 0 || index / columns * itemHeight >= texture.e().b)
				throw new IllegalArgumentException("no cell for '" + this.text.charAt(k) + "'");
			cells.add(org.cocos2d.i.d.a(org.cocos2d.i.c.a(index % columns * itemWidth, index / columns * itemHeight),
					new org.cocos2d.i.e(itemWidth, itemHeight)));
		}
		a(new org.cocos2d.i.e(this.text.length() * itemWidth, itemHeight));
	}

	public String getString() {
		return text;
	}

	public List<org.cocos2d.i.d> getCells() {
		return new ArrayList<org.cocos2d.i.d>(cells);
	}
}
