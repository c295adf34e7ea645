// Stand-in for the cocos2d engine: the sound engine, playing res/raw effects through SoundPool
// and keeping whether music is paused (the game ships no music).
package org.cocos2d.g;

import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class a {
	private static final a instance = new a();
	private SoundPool pool;
	private final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private final Set<Integer> waiting = new HashSet<Integer>();
	private boolean musicPaused;

	public static a a() {
		return instance;
	}

	/** Plays an effect; one not yet loaded plays once its load completes. */
	public synchronized void b(Context context, int rawId) {
		Log.d("SoundEngine", "effect " + context.getResources().getResourceEntryName(rawId));
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(4).build();
			pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool loaded, int soundId, int status) {
					synchronized (a.this) {
						if (status == 0 && waiting.remove(soundId))
							loaded.play(soundId, 1, 1, 1, 0, 1);
					}
				}
			});
		}
		Integer soundId = sounds.get(rawId);
		if (soundId == null) {
			soundId = pool.load(context.getApplicationContext(), rawId, 1);
			sounds.put(rawId, soundId);
		}
		if (pool.play(soundId, 1, 1, 1, 0, 1) == 0)
			waiting.add(soundId);
	}

	/** Pauses the music. */
	public void b() {
		musicPaused = true;
	}

	/** Resumes the music. */
	public void a(Context context) {
		musicPaused = false;
	}

	public boolean isMusicPaused() {
		return musicPaused;
	}
}
