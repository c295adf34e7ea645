package com.example.FirstScene;

import org.cocos2d.e.g;
import org.cocos2d.e.h;

/**
 * 封装一个精灵及其所在的行列位置
 */
public final class SpriteItem {
	/** 父层. */
	private FirstLayer parentLayer;
	/**
	 * 行索引.
	 */
	public int rowIndex;
	/**
	 * 列索引.
	 */
	public int colIndex;
	/**
	 * 帧管理.
	 */
	public int frameIndex;
	/**
	 * 帧名称.
	 */
	private String frameName;
	/**
	 * 主精灵.
	 */
	public org.cocos2d.e.e sprite;
	/**
	 * 位图集.
	 */
	private g spriteFrames;

	/**
	 * 纹理集.
	 */
	private h texture;
	/**
	 * 屏幕尺寸.
	 */
	private org.cocos2d.i.e screenSize;

	/***
	 * 创建精灵并加入父层
	 * 
	 * @param parentLayer
	 *            父层
	 * @param frameIndex
	 *            帧索引
	 * @param frameName
	 *            帧名称
	 */
	public SpriteItem(FirstLayer parentLayer, int frameIndex, String frameName) {
		this.parentLayer = parentLayer;
		this.rowIndex = 0;
		// Every item starts in cell [0][3], so positions needs at least 1 row and 4 columns.
		this.colIndex = 3;
		this.frameIndex = frameIndex;
		this.frameName = frameName;
		this.screenSize = org.cocos2d.e.b.g()
				.h();

		this.spriteFrames = g.a();

		this.texture = h
				.a(spriteFrames.c(frameName).b());
		this.parentLayer.boardLayer.a(this.texture, 1);
		// 设置主要精灵
		this.sprite = org.cocos2d.e.e.a(this.texture
				.d());
		// 设置纹理坐标和大小
		this.sprite.a(spriteFrames.c(frameName).a(), spriteFrames
				.c(frameName).c());

		this.sprite.b(this.parentLayer.positions[this.rowIndex][this.colIndex]);

		this.sprite.b(0.5F, 0.5F);

		// 0.10972222 × screen width over sprite width, e.g. 0.10972222 × 720 = 79, so the factor
		// is 79 / sprite width.
		this.sprite.d(0.10972222F * screenSize.a
				/ (sprite.m().a));
		this.parentLayer.boardLayer.a(this.sprite, 2);
	}

}
