package com.example.FirstScene;

/***
 * 后台加载资源，完成后置位加载标志
 */
final class GameOverLayerLoader implements Runnable {
	final GameOverLayer layer;

	GameOverLayerLoader(GameOverLayer layer) {
		this.layer = layer;
	}

	@Override
	public final void run() {
		// The flag is set only after loadTextures returns. If that throws, the flag stays false.
		GameOverLayer.loadTextures(this.layer);
		this.layer.cacheLoaded = true;
	}
}
