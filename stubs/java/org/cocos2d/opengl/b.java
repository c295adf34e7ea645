// Stand-in for the cocos2d engine: the game's view, handing its touches to the dispatcher. It
// draws nothing.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class b extends View {
	public b(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		org.cocos2d.b.d.b().dispatch(event);
		return true;
	}
}
