package com.example.FirstScene;

/***
 * 后台加载资源，完成后置位加载标志
 */
final class PaiMingLayerLoader implements Runnable {
	final PaiMingLayer layer;

	PaiMingLayerLoader(PaiMingLayer layer) {
		this.layer = layer;
	}

	@Override
	public final void run() {
		// The flag is set only after loadTextures returns. If that throws, the flag stays false.
		PaiMingLayer.loadTextures(this.layer);
		this.layer.cacheLoaded = true;
	}
}
