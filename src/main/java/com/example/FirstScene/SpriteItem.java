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
	 * 方块类型.
	 */
	public int boxType;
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
	private h spriteSheet;
	/**
	 * 屏幕尺寸.
	 */
	private org.cocos2d.i.e screenSize;

	/***
	 * 创建精灵并加入父层
	 * 
	 * @param parentLayer
	 *            父层
	 * @param boxType
	 *            方块类型
	 * @param frameName
	 *            帧名称
	 */
	public SpriteItem(FirstLayer parentLayer, int boxType, String frameName) {
		this.parentLayer = parentLayer;
		this.rowIndex = 0;
		// Every item starts in cell [0][3], so positions needs at least 1 row and 4 columns.
		this.colIndex = 3;
		this.boxType = boxType;
		this.frameName = frameName;
		this.screenSize = org.cocos2d.e.b.g()
				.h();

		this.spriteFrames = g.a();

		this.spriteSheet = h
				.a(spriteFrames.c(frameName).b());
		this.parentLayer.boardLayer.a(this.spriteSheet, 1);
		// 设置主要精灵
		this.sprite = org.cocos2d.e.e.a(this.spriteSheet
				.d());
		// 设置纹理坐标和大小
		this.sprite.a(spriteFrames.c(frameName).a(), spriteFrames
				.c(frameName).c());

		this.sprite.b(this.parentLayer.positions[this.rowIndex][this.colIndex]);

		this.sprite.b(0.5F, 0.5F);

		// CELL × screen width over sprite width, e.g. 0.10972222 × 720 = 79, so the factor is 79 /
		// sprite width.
		this.sprite.d(FirstLayer.CELL * screenSize.a
				/ (sprite.m().a));
		this.parentLayer.boardLayer.a(this.sprite, 2);
	}

}
