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
		// The flag is set only after initPaiming returns. If that throws, the flag stays false.
		this.layer.initPaiming();
		this.layer.cacheLoaded = true;
	}
}
