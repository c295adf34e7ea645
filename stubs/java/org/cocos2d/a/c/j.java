// Stand-in for the cocos2d engine: actions run one after another.
package org.cocos2d.a.c;

public class j extends org.cocos2d.a.a.b {
	private org.cocos2d.a.a.b[] actions;
	private int index;

	public static j a(org.cocos2d.a.a.b... actions) {
		j sequence = new j();
		// Duration stays zero here, where cocos2d sums its actions' times.
		sequence.actions = actions;
		return sequence;
	}

	@Override
	protected void begin() {
		index = 0;
		actions[0].start(target);
	}

	@Override
	public float step(float dt) {
		while (true) {
			float left = actions[index].step(dt);
			if (left < 0)
				return -1;
			if (++index == actions.length)
				return left;
			actions[index].start(target);
			dt = left;
		}
	}

	@Override
	public org.cocos2d.a.a.b e() {
		org.cocos2d.a.a.b[] reversed = new org.cocos2d.a.a.b[actions.length];
		for (int k = 0; k < actions.length; k++)
			reversed[k] = actions[actions.length - 1 - k].e();
		return a(reversed);
	}
}
