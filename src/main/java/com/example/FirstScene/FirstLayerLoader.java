/*
 * Runnable that calls the layer's initGameBoard, then sets cacheLoaded once that call returns.
 */
package com.example.FirstScene;

/***
 * 后台加载资源，完成后置位加载标志
 */
final class FirstLayerLoader implements Runnable {
	final FirstLayer layer;

	FirstLayerLoader(FirstLayer layer) {
		this.layer = layer;
	}

	@Override
	public final void run() {
		this.layer.initGameBoard();
		this.layer.cacheLoaded = true;
	}
}
