/*
 * Runnable that PauseLayer.initThread starts on a new thread: it caches the eight images the pause
 * menu looks up, each under its file name, into the layer's spriteFrames, then sets cacheLoaded so
 * detectCacheLoad builds the menu.
 */
package com.example.FirstScene;

/**
 * 后台加载暂停场景精灵，完成后置位加载标志
 */
final class PauseLayerLoader implements Runnable {
	final PauseLayer layer;

	PauseLayerLoader(PauseLayer layer) {
		this.layer = layer;
	}

	@Override
	public final void run() {
		PauseLayer.cacheSprite(layer.spriteFrames, "music02.png");
		PauseLayer.cacheSprite(layer.spriteFrames, "music03.png");
		PauseLayer.cacheSprite(layer.spriteFrames, "yinyue.png");
		PauseLayer.cacheSprite(layer.spriteFrames, "jixu.png");
		PauseLayer.cacheSprite(layer.spriteFrames, "jixu01.png");
		PauseLayer.cacheSprite(layer.spriteFrames, "replay.png");
		PauseLayer.cacheSprite(layer.spriteFrames, "replay01.png");
		PauseLayer.cacheSprite(layer.spriteFrames, "blackBg.png");
		layer.cacheLoaded = true;
	}
}
