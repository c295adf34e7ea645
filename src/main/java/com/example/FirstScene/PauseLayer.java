/*
 * Builds and runs the pause overlay shown over a FirstLayer. b() passes the parent layers through
 * x(), turns touch off, sets the stage to stateId and hands "initThread" to a(...). initThread
 * starts PauseLayerLoader on a new thread and hands on to detectCacheLoad, which does nothing
 * until the loader sets cacheLoaded and then builds the mask sprite, the menu layer and six
 * sprites. The press, move and release handlers share pressTime, lastPoint, dragDistance and the
 * hit indices, and a release acts only when the drag total stayed at 10 or under, at least 2 ms
 * passed, and the release lands again on the item hit at press. doBack and doRestart call w() on
 * the parent layers, call v() and turn touch back on, and a() puts the stage back to
 * pendingSceneId.
 */
package com.example.FirstScene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import com.example.wushi.MainStatus;
import org.cocos2d.a.c.j;
import org.cocos2d.e.f;
import org.cocos2d.e.g;
import org.cocos2d.e.i;

/**
 * Pause overlay over FirstLayer. While it is shown the stage is stateId (2), and on exit it goes
 * back to pendingSceneId (1). The menu is built only after PauseLayerLoader has cached its
 * images.
 */
public class PauseLayer extends org.cocos2d.d.b {
	private String logTag = PauseLayer.class.getSimpleName();// 日志标签
	private FirstLayer parentLayer;// 父层
	private org.cocos2d.i.c lastPoint;// 用户最后一次点击的点
	private org.cocos2d.e.d touchLayer;// 接收触屏事件的层
	private List buttonRects;// 保存各按钮的矩形域
	/**
	 * Order matters: index 0 is continueAltIcon, 1 musicToggle and 2 replayAltIcon, matching the
	 * cases of the switch in the release handler.
	 */
	private ArrayList itemSprites;// 保存各个按钮菜单精灵
	private org.cocos2d.e.e maskSprite;// 遮盖精灵
	private org.cocos2d.e.d menuLayer;// 放置菜单按钮的层

	private int pendingSceneId;// 退出时恢复的场景索引
	private SharedPreferences prefs;// xml文件操作
	private Activity activity;// 上下文
	/**
	 * Sum of the per-move values from the move handler since the last press, truncated to int;
	 * above 10 the release is ignored.
	 */
	private int dragDistance;// 拖动的距离
	private long pressTime;// 按得时间
	private long releaseTime;// 松开的时间
	private long moveTime;// 拖动的时间
	private org.cocos2d.i.c pressPoint;// 按下点
	private org.cocos2d.i.c releasePoint;// 放开点
	/**
	 * Set on press from itemSprites and buttonRects; -1 means no hit, and the release handler
	 * reads these to decide what may fire.
	 */
	private int itemHitIndex;// 选中按钮索引
	private int btnHitIndex;// 点中按钮索引
	/**
	 * Set on release only when the release point hits the same item or rectangle found at press;
	 * -1 otherwise.
	 */
	private int pressedItemIndex;// 选中按钮图片
	private int pressedBtnIndex;// 选中按钮索引
	private org.cocos2d.i.e screenSize;// 屏幕尺寸
	g spriteFrames;// 精灵

	/**
	 * Written by PauseLayerLoader on its own thread and polled by detectCacheLoad; initThread
	 * clears it before starting the loader.
	 */
	boolean cacheLoaded;// 加载缓存
	private org.cocos2d.e.e continueIcon;// 继续
	private org.cocos2d.e.e continueAltIcon;// 继续按钮
	private org.cocos2d.e.e musicIcon;// 音乐图标
	private org.cocos2d.e.e musicToggle;// 音乐开关
	private org.cocos2d.e.e replayIcon;// 重新开始图标
	private org.cocos2d.e.e replayAltIcon;// 重新开始按钮
	/**
	 * Zero until b() sets it to 998; f() passes whatever value it holds when it runs.
	 */
	private int touchPriority;
	private int stateId;// 响应触屏事件的场景的索引号

	/**
	 * Only gathers shared objects here; the menu itself is built later in detectCacheLoad, and the
	 * music and sound flags are read from the "userInfo" preferences.
	 */
	public PauseLayer(FirstLayer parentLayer) {
		this.parentLayer = parentLayer;
		activity = org.cocos2d.e.b.b();
		spriteFrames = g.a();
		screenSize = org.cocos2d.e.b.g().h();
		prefs = activity.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
	}

	/**
	 * Calls w() on the same two layers that b() passes through x().
	 */
	private void releaseLayers() {
		parentLayer.gameLayer.w();
		parentLayer.w();
	}

	@Override
	public final void f() {
		org.cocos2d.b.d.b().a(this, touchPriority, false);
	}

	@Override
	/***
	 * 初始化菜单场景，设置该场景状态
	 */
	public final void b() {
		super.b();
		parentLayer.gameLayer.x();
		parentLayer.x();// 父场景先不接受消息

		// Touch stays off until canDoOther runs as the last step of the sequence that
		// detectCacheLoad starts on maskSprite.
		MainStatus.touchEnabled = false;
		h();
		// Must be set here because f() reads it.
		touchPriority = 998;
		stateId = 2;
		pendingSceneId = 1;
		// Every touch handler checks canTouchLayer with this same value 2.
		MainStatus.setStage(stateId);
		// initThread then passes its own name to a(String) before it starts the loader.
		a("initThread", 0.1F);// 加载菜单场景精灵
	}

	/**
	 * 按钮点击后回调方法，使场景能够再次响应触屏事件
	 */
	public void canDoOther() {
		// Called by name at the end of the sequence run on maskSprite in detectCacheLoad.
		MainStatus.touchEnabled = true;
	}

	@Override
	/**
	 * 退出时恢复场景索引
	 */
	public final void a() {
		// Sets the stage back to pendingSceneId (1) before super.a(), so the parent scene's stage
		// is restored when the overlay leaves.
		MainStatus.setStage(pendingSceneId);
		super.a();
		spriteFrames.b("start.png");
	}

	@Override
	/**
	 * 按下
	 */
	public final boolean a(MotionEvent event) {
		// lastPoint and both hit indices are reset before the stage check, so even a refused press
		// clears the hits of the previous press.
		this.lastPoint = org.cocos2d.i.c.b();
		itemHitIndex = -1;
		btnHitIndex = -1;

		if (!(MainStatus.getInstance().canTouchLayer(stateId))) {
			return super.a(event);
		} else {
			// 转化为OpenGL坐标
			org.cocos2d.i.c touchPoint = org.cocos2d.e.b
					.g()
					.a(org.cocos2d.i.c.a(event.getX(),
							event.getY()));

			// 保存时间
			this.pressTime = System.currentTimeMillis();
			// 移动距离置空
			this.pressPoint = touchPoint;
			// Starts a new drag total; the move handler adds to it and the release handler
			// compares it with 10.
			this.dragDistance = 0;
			this.lastPoint = pressPoint;

			// 如果没有设置接受触屏事件的层，直接返回
			if (touchLayer == null)
				return super.a(event);
			else {
				// 通过父层转换坐标
				org.cocos2d.i.c localPoint = touchLayer.c(touchPoint);
				// 点击索引与按钮和图片相匹配
				itemHitIndex = a(itemSprites, localPoint);
				// While touchLayer is still null the code never gets here, so both indices stay -1
				// and the release can fire nothing.
				btnHitIndex = b(buttonRects, localPoint);

			}
		}
		return super.a(event);
	}

	@Override
	public final boolean b(MotionEvent event) {

		if (!(MainStatus.getInstance().canTouchLayer(stateId))) {
			return super.b(event);
		} else {

			// 堪称刚才的点击位置
			org.cocos2d.i.c touchPoint = org.cocos2d.e.b
					.g()
					.a(org.cocos2d.i.c.a(event.getX(),
							event.getY()));
			// The drag total grows by c.b(touchPoint, lastPoint) and the sum is truncated to int,
			// e.g. 4 plus 3.7 gives 7; lastPoint then moves here so the next move measures from
			// this point.
			this.moveTime = System.currentTimeMillis();
			// 移动终点

			this.dragDistance = ((int) (dragDistance + org.cocos2d.i.c
					.b(touchPoint, lastPoint)));
			this.lastPoint = touchPoint;

			// 如果没有设置接受触屏事件的层，直接返回
			if (this.touchLayer == null)
				return super.b(event);

		}
		return super.b(event);
	}

	@Override
	/**
	 * 抬起
	 */
	public final boolean c(MotionEvent event) {
		// Cleared first so a refused or rejected release never reuses a choice from an earlier
		// tap.
		pressedItemIndex = -1;
		pressedBtnIndex = -1;
		if (!(MainStatus.getInstance().canTouchLayer(stateId))) {
			return super.c(event);
		} else {
			// 堪称刚才的点击位置
			org.cocos2d.i.c touchPoint = org.cocos2d.e.b
					.g()
					.a(org.cocos2d.i.c.a(event.getX(),
							event.getY()));
			// 移动结束，停止计数
			this.releaseTime = System.currentTimeMillis();
			// 松开点为当前点

			this.releasePoint = touchPoint;
			// 移动距离大于阈值或者响应时间小于阈值时认为无效
			if (this.touchLayer == null)
				return super.c(event);
			else {
				this.touchLayer.c(this.releasePoint);

				// A drag total of 11, or a release 1 ms after the press, returns here and fires
				// nothing.
				if ((this.dragDistance > 10)
						|| (this.releaseTime - this.pressTime < 2))
					return super.c(event);
				org.cocos2d.i.c localPoint = touchLayer.c(touchPoint);
				// 发生响应
				if (itemHitIndex >= 0) {
					// An item fires only if the release point still lands on the item hit at
					// press; the rectangle list is checked only when no item was hit at press.
					if (a((org.cocos2d.e.d) itemSprites.get(itemHitIndex), localPoint))
						pressedItemIndex = itemHitIndex;
				} else if ((btnHitIndex >= 0)
						&& (org.cocos2d.i.d.a(
								(org.cocos2d.i.d) buttonRects.get(btnHitIndex),
								localPoint)))

					pressedBtnIndex = btnHitIndex;
			}

			// 所点击到位图或按钮至少有一个
			if ((pressedItemIndex != -1) || (pressedBtnIndex != -1)) {
				// 按钮点击声音
				if (prefs.getBoolean("isOpenVoice", true)) {
					// The click sound plays for any hit, item or rectangle, unless isOpenVoice is
					// false, which defaults to true; a rectangle-only hit then reaches the default
					// case.
					org.cocos2d.g.a.a().b(activity,
							com.tmd.fiftyfifty.R.raw.anniu);
				}
				// 将遮盖精灵移出屏幕的动作
				org.cocos2d.a.c.g offScreenAction = org.cocos2d.a.c.g
						.a(org.cocos2d.i.c.a(
								screenSize.a / 2F, 0));
				// Cases 0 and 2 turn touch off and run offScreenAction, aimed at (width / 2, 0),
				// the point the mask was placed at, then call doBack or doRestart by name; case 1
				// acts at once and leaves touch on.
				switch (pressedItemIndex) {
				case 0:
					MainStatus.touchEnabled = false;
					maskSprite
							.a(j.a(
									offScreenAction,
									org.cocos2d.a.b.a
											.a(this, "doBack")));
					break;
				case 1:
					// Flips the stored isOpenMusic, which defaults to true: on true the toggle
					// shows music03.png and false is stored; on false it shows music02.png and
					// true is stored, the same frames detectCacheLoad picks from this flag.
					boolean isOpenMusic;
					// 选中了音乐开光，根据原音乐开关状态改变位图并且停止或者继续播放背景音乐
					if (prefs.getBoolean("isOpenMusic", true)) {
						this.musicToggle
								.b(this.spriteFrames.c("music03.png"));
						org.cocos2d.g.a.a().b();
						isOpenMusic = false;
					} else {
						this.musicToggle
								.b(this.spriteFrames.c("music02.png"));
						org.cocos2d.g.a.a().a(this.activity);
						isOpenMusic = true;
					}
					// commit() writes synchronously, so the next read of isOpenMusic already sees
					// the new value.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("isOpenMusic", isOpenMusic);
					editor.commit();
					break;
				case 2:
					MainStatus.touchEnabled = false;
					maskSprite
							.a(j.a(
									offScreenAction,
									org.cocos2d.a.b.a
											.a(this, "doRestart")));
					break;
				default:
					break;
				}

			}

		}
		return super.c(event);
	}

	public void detectCacheLoad(float dt) {
		// Until PauseLayerLoader sets cacheLoaded this does nothing, because every spriteFrames.c
		// lookup below needs the frames that loader cached; once it is true, this passes its own
		// name to a(String), as initThread does for itself.
		if (this.cacheLoaded) {
			a("detectCacheLoad");
			this.maskSprite = org.cocos2d.e.e
					.a(spriteFrames.c("blackBg.png"));
			this.maskSprite.b(0.5F, 1);
			this.maskSprite.b(this.screenSize.a
					/ this.maskSprite.m().a);
			this.maskSprite.c(this.screenSize.b
					/ this.maskSprite.m().b);
			this.maskSprite.c(this.screenSize.a / 2, 0);
			this.maskSprite.a(150);
			this.a(this.maskSprite);

			// menuLayer gets 1 / maskSprite.j() and 1 / maskSprite.k() and is added to maskSprite
			// rather than to this layer.
			this.menuLayer = org.cocos2d.e.d
					.u();
			this.menuLayer.b(0, 0);
			this.menuLayer.c(0, 0);
			this.menuLayer.a(this.screenSize);
			this.menuLayer.b(1F / this.maskSprite.j());
			this.menuLayer.c(1F / this.maskSprite.k());
			this.maskSprite.a(this.menuLayer);

			this.musicIcon = org.cocos2d.e.e.a(spriteFrames
					.c("yinyue.png"));
			this.musicIcon.b(0.5F, 0.5F);
			// Icons sit at one third of menuLayer.m().a and their partners at two thirds, with
			// rows at 3/5, 2.5/5 and 2/5 of m().b; with m() of 720 by 1280 that gives x 240 and
			// 480 and rows at y 768, 640 and 512.
			this.musicIcon.c(this.menuLayer.m().a / 3F,
					this.menuLayer.m().b / 5F * 3F);
			// Each sprite gets menuLayer.m().b / 20 divided by its own m().b; e.g. 1280 / 20 = 64,
			// over an image 32 high, gives 2.
			this.musicIcon.d(this.menuLayer.m().b / 20F
					/ this.musicIcon.m().b);
			this.menuLayer.a(this.musicIcon);

			if (prefs.getBoolean("isOpenMusic", true)) {
				this.musicToggle = org.cocos2d.e.e
						.a(this.spriteFrames.c("music02.png"));
			} else
				this.musicToggle = org.cocos2d.e.e
						.a(this.spriteFrames.c("music03.png"));
			this.musicToggle.b(0.5F, 0.5F);
			// Each right-hand sprite takes its second value from the matching icon's n().b.
			this.musicToggle.c(
					menuLayer.m().a / 3F * 2F,
					this.musicIcon.n().b);
			this.musicToggle
					.d(this.menuLayer.m().b / 20F
							/ this.musicToggle.m().b);

			this.menuLayer.a(this.musicToggle);

			this.continueIcon = org.cocos2d.e.e
					.a(this.spriteFrames.c("jixu.png"));
			this.continueIcon.b(0.5F, 0.5F);
			this.continueIcon
					.c(this.menuLayer.m().a / 3F,
							this.menuLayer.m().b / 5F * 2.5F);
			this.continueIcon.d(this.menuLayer.m().b / 20F
					/ this.continueIcon.m().b);

			this.menuLayer.a(this.continueIcon);

			this.continueAltIcon = org.cocos2d.e.e
					.a(this.spriteFrames.c("jixu01.png"));
			this.continueAltIcon.b(0.5F, 0.5F);
			this.continueAltIcon.c(
					this.menuLayer.m().a / 3F * 2F,
					this.continueIcon.n().b);
			this.continueAltIcon.d(this.menuLayer.m().b / 20F
					/ this.continueAltIcon.m().b);

			this.menuLayer.a(this.continueAltIcon);

			this.replayIcon = org.cocos2d.e.e
					.a(this.spriteFrames.c("replay.png"));
			this.replayIcon.b(0.5F, 0.5F);
			this.replayIcon
					.c(this.menuLayer.m().a / 3F,
							this.menuLayer.m().b / 5F * 2F);
			this.replayIcon.d(this.menuLayer.m().b / 20F
					/ this.replayIcon.m().b);

			this.menuLayer.a(this.replayIcon);

			this.replayAltIcon = org.cocos2d.e.e
					.a(this.spriteFrames.c("replay01.png"));
			this.replayAltIcon.b(0.5F, 0.5F);
			this.replayAltIcon.c(
					this.menuLayer.m().a / 3F * 2F,
					this.replayIcon.n().b);
			this.replayAltIcon.d(this.menuLayer.m().b / 20F
					/ this.replayAltIcon.m().b);

			this.menuLayer.a(this.replayAltIcon);

			// onScreenAction is aimed at (width / 2, height); maskSprite runs it and then
			// canDoOther, which turns touch back on after b() turned it off.
			org.cocos2d.a.c.g onScreenAction = org.cocos2d.a.c.g
					.a(org.cocos2d.i.c.a(
							this.screenSize.a / 2, this.screenSize.b));
			// 延迟置状态量
			this.maskSprite.a(j.a(onScreenAction,
					org.cocos2d.a.b.a.a(this,
							"canDoOther")));

			// touchLayer is set only once the whole menu exists, so before this point the handlers
			// stop at their null check and no item can be hit.
			this.h();

			// 设置接收触屏事件的层
			this.touchLayer = this.menuLayer;
			// 三个点击事件
			itemSprites = new ArrayList();
			this.itemSprites.add(this.continueAltIcon);
			this.itemSprites.add(this.musicToggle);
			this.itemSprites.add(this.replayAltIcon);
			buttonRects = new ArrayList();
		}
	}

	/**
	 * 开线程载入暂停场景精灵
	 */
	public void initThread(float dt) {
		// It clears cacheLoaded before the loader thread starts, so a stale true cannot let
		// detectCacheLoad build the menu before the images are cached.
		this.a("initThread");
		this.cacheLoaded = false;
		new Thread(new PauseLayerLoader(this)).start();
		this.a("detectCacheLoad", 0.1F);
	}

	/**
	 * 返回游戏
	 */
	public void doBack() {
		// Reached by name once offScreenAction ends, like doRestart, and leaves with touch back
		// on.
		this.releaseLayers();
		this.v();
		MainStatus.touchEnabled = true;
	}

	/**
	 * 重新开始游戏
	 */
	public void doRestart() {
		// The parent's restartGame() runs before releaseLayers re-enables the parent layers.
		this.parentLayer.restartGame();
		this.releaseLayers();
		this.v();
		MainStatus.touchEnabled = true;
	}

	/**
	 * 暂停场景中将各个需要用到的精灵加入缓存
	 */
	static void cacheSprite(g frames, String frameName) {
		org.cocos2d.opengl.c texture;
		org.cocos2d.i.d rect;

		// The result of f.a is stored in frames under frameName, the same key that detectCacheLoad
		// later passes to spriteFrames.c.
		texture = i.a().a(
				frameName);

		rect = org.cocos2d.i.d.a(
				org.cocos2d.i.c.b(), texture.e());

		frames.a(
				f.a(texture, rect, org.cocos2d.i.c.b()),
				frameName);
	}
}
