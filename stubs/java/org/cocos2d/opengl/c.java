// Stand-in for the cocos2d engine: a texture, an image loaded from assets. It is never drawn.
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class c {
	private final String name;
	private final int width;
	private final int height;

	public c(Context context, String file) {
		name = file;
		Bitmap bitmap;
		try {
			InputStream in = context.getAssets().open(file);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("cannot load " + file, e);
		}
		if (bitmap == null)
			throw new RuntimeException("not an image: " + file);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		bitmap.recycle();
	}

	/** Its size in pixels. */
	public org.cocos2d.i.e e() {
		return new org.cocos2d.i.e(width, height);
	}

	public String getName() {
		return name;
	}
}
