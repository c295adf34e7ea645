/*
 * Builds the game's menu and play screens once their images are cached, switches between the two
 * screens, and turns taps on their buttons into game actions. initThread starts a FirstLayerLoader
 * on its own thread. detectCacheLoad returns at once while cacheLoaded is false; once it is true,
 * it builds both screens, adds the BoxNode that runs the game, clears the board and shows the
 * menu. The board state lives in boxArray and boxItems, both indexed [row][column], which BoxNode
 * and the tests read and write, and which clearBoard replaces. Touches are split over press, move
 * and release handlers that share the press time, last point and drag distance, and only the
 * release decides whether a gesture was a tap.
 */
package com.example.FirstScene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.example.wushi.ExitDialog;
import com.example.wushi.MainStatus;
import com.helper.analytics.AnalyticsHelper;
import com.helper.promo.PromoHelper;

import org.cocos2d.e.g;

/**
 * Menu and play layer. The menu shows the high score with a start and a ranking button; the play
 * screen holds the board, the score, the next box and the pause, left, right and drop buttons.
 * Row 0 of the board is the top.
 */
public class FirstLayer extends org.cocos2d.d.b {
	/** Board size; a new box starts in column 3, the middle one. */
	static final int ROWS = 9;
	/**
	 * positions, boxArray and boxItems are all sized ROWS by COLUMNS and indexed [row][column].
	 */
	static final int COLUMNS = 7;
	/** One cell's width over the screen's. */
	static final float CELL = 0.10972222F;

	private Activity activity;// 上下文
	private SharedPreferences prefs;
	private org.cocos2d.i.e screenSize;
	/**
	 * Filled from the loader thread by initGameBoard and read by sprite(), which looks frames up
	 * in it by name.
	 */
	g textureCache;
	/**
	 * Reset to false in initThread before the loader starts, and detectCacheLoad builds nothing
	 * while it is false.
	 */
	boolean cacheLoaded;

	public org.cocos2d.e.e menuBackground;
	public org.cocos2d.e.e paiMingButton;
	org.cocos2d.e.e startButton;
	public org.cocos2d.e.c highScoreLabel;

	org.cocos2d.e.d playLayer;// 游戏界面
	public org.cocos2d.e.d boardLayer;// 放置方块的层
	public org.cocos2d.i.c[][] positions;// 各格中心
	/**
	 * 1 marks a filled cell and 0 an empty one, which lets the tests sum it to count boxes; it is
	 * kept in step with boxItems, which holds the item in each filled cell.
	 */
	public int[][] boxArray;
	public SpriteItem[][] boxItems;
	public org.cocos2d.e.c scoreLabel;
	public org.cocos2d.e.e nextBoxSprite;
	public org.cocos2d.e.e bonusSprite;
	/**
	 * Made only after the board exists, because clearBoard and restartGame reach into its boxInfo,
	 * fallTimer and pendingActions.
	 */
	public BoxNode gameLayer;
	org.cocos2d.e.e pauseButton;
	org.cocos2d.e.e leftButton;
	org.cocos2d.e.e rightButton;
	org.cocos2d.e.e dropButton;

	private org.cocos2d.e.d touchLayer;// 接收触屏事件的层
	/**
	 * The tappable items of the screen now shown, in the order show() got them; the release
	 * handler acts on a hit's index into this list.
	 */
	private List itemSprites;
	/**
	 * Stays -1 when the current press hit no item or was ignored.
	 */
	private int itemHitIndex;
	private org.cocos2d.i.c lastPoint;
	/**
	 * Added to on every move from the press onward, and compared with 10 on release.
	 */
	private int dragDistance;
	private long pressTime;

	/**
	 * Registers the layer and the scene with MainStatus as it builds them; the test harness finds
	 * the layer through MainStatus.getPopupLayer().
	 */
	public static org.cocos2d.d.c createScene() {
		org.cocos2d.d.c scene = new org.cocos2d.d.c();
		FirstLayer layer = new FirstLayer();
		scene.a(layer);
		MainStatus.setPopupLayer(layer);
		MainStatus.setGameScene(scene);
		return scene;
	}

	/**
	 * The screen size is read once, and every position and scale in detectCacheLoad derives from
	 * it; prefs opens the "userInfo" file that holds the high score and the sound switch.
	 */
	public FirstLayer() {
		activity = org.cocos2d.e.b.b();
		screenSize = org.cocos2d.e.b.g().h();
		textureCache = g.a();
		prefs = activity.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
	}

	@Override
	public final void b() {
		super.b();
		h();
		// Stage 1 is the stage that the canTouchLayer(1) checks in the touch handlers require, so
		// this layer takes touches once it is up.
		MainStatus.setStage(1);
		a("initThread", 0.1F);
	}

	public void initThread(float dt) {
		a("initThread");
		// Cleared before the loader thread starts, so a value left over from an earlier load can't
		// let detectCacheLoad build early.
		cacheLoaded = false;
		new Thread(new FirstLayerLoader(this)).start();
		a("detectCacheLoad", 0.1F);
	}

	/**
	 * Runs on FirstLayerLoader's thread: caches the images that this layer, BoxNode, SpriteItem
	 * and GameOverLayer look up by name.
	 */
	void initGameBoard() {
		// sprite() looks up frames in textureCache by these names when the screens are built.
		String[] names = { "5_1.png", "5_2.png", "10_1.png", "10_2.png", "15_1.png", "15_2.png", "20.png",
				"50.png", "100.png", "start.png", "kaishi.png", "paiming.png", "zanting.png", "left.png",
				"right.png", "down.png" };
		for (String name : names)
			PauseLayer.cacheSprite(textureCache, name);
		for (String name : MainStatus.xueNames)
			PauseLayer.cacheSprite(textureCache, name + ".png");
	}

	public void detectCacheLoad(float dt) {
		// Returns without building anything while images are still being cached.
		if (!cacheLoaded)
			return;
		a("detectCacheLoad");
		float width = screenSize.a;
		float height = screenSize.b;

		// 菜单
		menuBackground = sprite("start.png", width / 2, height / 2, width * 0.8F);
		org.cocos2d.i.e menuSize = menuBackground.m();
		startButton = sprite("kaishi.png", menuSize.a / 2, menuSize.b * 0.45F, menuSize.a / 2);
		menuBackground.a(startButton);
		paiMingButton = sprite("paiming.png", menuSize.a / 2, menuSize.b * 0.28F, menuSize.a / 2);
		menuBackground.a(paiMingButton);
		// Reads the "hightScore" key, which is 0 when nothing has been saved.
		highScoreLabel = org.cocos2d.e.c.a(String.valueOf(prefs.getInt("hightScore", 0)), "number02.png", 30, 40, '0');
		highScoreLabel.b(0.5F, 0.5F);
		highScoreLabel.c(menuSize.a / 2, menuSize.b * 0.65F);
		menuBackground.a(highScoreLabel);

		// 游戏界面: the board sits above the buttons, the score, pause and next box above it
		float cell = CELL * width;
		float left = (width - COLUMNS * cell) / 2;
		float top = height * 0.16F + ROWS * cell;
		float header = (top + height) / 2;
		positions = new org.cocos2d.i.c[ROWS][COLUMNS];
		for (int i = 0; i < ROWS; i++)
			for (int j = 0; j < COLUMNS; j++)
				positions[i][j] = org.cocos2d.i.c.a(left + (j + 0.5F) * cell, top - (i + 0.5F) * cell);
		playLayer = org.cocos2d.e.d.u();
		boardLayer = org.cocos2d.e.d.u();
		playLayer.a(boardLayer, 1);
		bonusSprite = sprite("50.png", 0, 0, cell * 1.5F);
		bonusSprite.a(0);
		playLayer.a(bonusSprite, 3);
		scoreLabel = org.cocos2d.e.c.a("0", "number02.png", 30, 40, '0');
		scoreLabel.b(0, 0.5F);
		scoreLabel.d(cell / 2 / 40);
		scoreLabel.c(left, header);
		playLayer.a(scoreLabel, 2);
		// The preview is centred half a cell in from the board's right edge, so its right side
		// lines up with the board, as the score lines up with the left edge.
		nextBoxSprite = sprite("5_1.png", width - left - cell / 2, header, cell);
		playLayer.a(nextBoxSprite, 2);
		pauseButton = sprite("zanting.png", width / 2, header, cell);
		playLayer.a(pauseButton, 2);
		// The left, drop and right buttons sit at a quarter, a half and three quarters of the
		// width, at 8 % of the height, each 15 % of the width wide.
		leftButton = sprite("left.png", width / 4, height * 0.08F, width * 0.15F);
		playLayer.a(leftButton, 2);
		dropButton = sprite("down.png", width / 2, height * 0.08F, width * 0.15F);
		playLayer.a(dropButton, 2);
		rightButton = sprite("right.png", width / 4 * 3, height * 0.08F, width * 0.15F);
		playLayer.a(rightButton, 2);

		// BoxNode is made only after boardLayer and positions exist, and clearBoard must run after
		// it because clearBoard writes into gameLayer.
		gameLayer = new BoxNode(this);
		a(gameLayer);
		clearBoard();
		showMenu();
	}

	/** A sprite on a cached frame, centred at (x, y) and scaled to the given width. */
	private org.cocos2d.e.e sprite(String frameName, float x, float y, float width) {
		// The scale factor is the target width over the image's width; for example, a 200-wide
		// image given a width of 100 gets 0.5.
		org.cocos2d.e.e sprite = org.cocos2d.e.e.a(textureCache.c(frameName));
		sprite.b(0.5F, 0.5F);
		sprite.c(x, y);
		sprite.d(width / sprite.m().a);
		return sprite;
	}

	private void showMenu() {
		show(menuBackground, playLayer, startButton, paiMingButton);
	}

	/** Puts one screen in place of the other; its items, in this order, take the taps. */
	private void show(org.cocos2d.e.d screen, org.cocos2d.e.d hidden, org.cocos2d.e.e... items) {
		hidden.v();
		a(screen);
		// touchLayer and itemSprites change together, so a press is always tested against the
		// items of the screen now shown.
		touchLayer = screen;
		itemSprites = new ArrayList(Arrays.asList(items));
	}

	/** Empties the board, the falling box included. */
	private void clearBoard() {
		boardLayer.c(true);
		boxArray = new int[ROWS][COLUMNS];
		boxItems = new SpriteItem[ROWS][COLUMNS];
		// The falling box is reset through gameLayer, and queued button actions are dropped, so a
		// tap made before the clear can't move a box in the next game.
		gameLayer.boxInfo = null;
		gameLayer.fallTimer = -1;
		gameLayer.pendingActions.clear();
	}

	/**
	 * Starts a fresh game: PauseLayer's replay, GameOverLayer's tap and the start button.
	 */
	public void restartGame() {
		// The board is cleared first, then the shared MainStatus counters go back to zero with
		// fast mode off; the label is reset here, and prepareNextBox then starts the first box.
		clearBoard();
		MainStatus.score = 0;
		MainStatus.difficulty = 0;
		MainStatus.fastMode = false;
		scoreLabel.a((CharSequence) "0");
		gameLayer.prepareNextBox();
	}

	/**
	 * Ends the game and goes back to the menu: ExitDialog's leave during play.
	 */
	public void backToMenu() {
		// The board is emptied and BoxNode's updates stop before the menu comes back, so nothing
		// falls behind it; the menu's items take taps again straight away.
		clearBoard();
		gameLayer.unscheduleUpdate();
		MainStatus.inGameLayer = false;
		showMenu();
		gameLayer.w();
		w();
	}

	/**
	 * Back key: the exit prompt, unless it is already showing.
	 */
	public void showExitDialog() {
		// Stage 5 is the stage the prompt sets (ExitDialogTest asserts it), so a second back key
		// while the prompt shows adds no second prompt.
		if (MainStatus.getStage() == 5)
			return;
		a(new ExitDialog(this, org.cocos2d.i.i.a(0, 0, 0, 150)), 1001);
	}

	@Override
	public final boolean a(MotionEvent event) {
		// Reset first, so a press that is ignored below leaves no hit from an earlier press for
		// the release to act on.
		itemHitIndex = -1;
		if (!MainStatus.getInstance().canTouchLayer(1) || touchLayer == null)
			return super.a(event);
		org.cocos2d.i.c touchPoint = org.cocos2d.e.b.g().a(org.cocos2d.i.c.a(event.getX(), event.getY()));
		pressTime = System.currentTimeMillis();
		dragDistance = 0;
		lastPoint = touchPoint;
		itemHitIndex = a(itemSprites, touchLayer.c(touchPoint));
		return super.a(event);
	}

	@Override
	public final boolean b(MotionEvent event) {
		// lastPoint is null only before the first press, so a move with no press recorded is
		// ignored.
		if (!MainStatus.getInstance().canTouchLayer(1) || lastPoint == null)
			return super.b(event);
		org.cocos2d.i.c touchPoint = org.cocos2d.e.b.g().a(org.cocos2d.i.c.a(event.getX(), event.getY()));
		dragDistance += org.cocos2d.i.c.b(touchPoint, lastPoint);
		lastPoint = touchPoint;
		return super.b(event);
	}

	@Override
	public final boolean c(MotionEvent event) {
		// Acts only on a hit recorded by the press; touches blocked by the stage or by
		// touchEnabled are passed on untouched.
		if (!MainStatus.getInstance().canTouchLayer(1) || itemHitIndex < 0)
			return super.c(event);
		org.cocos2d.i.c touchPoint = org.cocos2d.e.b.g().a(org.cocos2d.i.c.a(event.getX(), event.getY()));
		org.cocos2d.e.d item = (org.cocos2d.e.d) itemSprites.get(itemHitIndex);
		// A tap: a drag of at most 10, at least 2 ms, released on the item it was pressed on.
		if (dragDistance > 10 || System.currentTimeMillis() - pressTime < 2 || !a(item, touchLayer.c(touchPoint)))
			return super.c(event);
		// Plays the button sound unless "isOpenVoice" was saved as false; a missing key counts as
		// on.
		if (prefs.getBoolean("isOpenVoice", true))
			org.cocos2d.g.a.a().b(activity, com.tmd.fiftyfifty.R.raw.anniu);
		if (item == startButton) {
			MainStatus.inGameLayer = true;
			AnalyticsHelper.trackStartClick();
			// The play screen's list is pause, left, right, drop, so the index used as the action
			// code below is 1 for left, 2 for right and 3 for drop; reordering these arguments
			// changes what each button does.
			show(playLayer, menuBackground, pauseButton, leftButton, rightButton, dropButton);
			restartGame();
			gameLayer.scheduleUpdate();
		} else if (item == paiMingButton) {
			a(new PaiMingLayer(this), 999);
		} else if (item == pauseButton) {
			a(new PauseLayer(this), 998);
			PromoHelper.showPopup();
		} else {
			// left 1, right 2, drop 3
			gameLayer.pendingActions.add(itemHitIndex);
		}
		return super.c(event);
	}
}
