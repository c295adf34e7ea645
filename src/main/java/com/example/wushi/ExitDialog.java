/*
 * Shows a leave-or-back dialog over FirstLayer. b() calls x() on firstLayer and its gameLayer,
 * clears MainStatus.touchEnabled and sets the shared stage to 5 after saving the old one, which
 * a() writes back. ImageLoadTask loads exit.png, leave.png and back.png on another thread.
 * detectCacheLoad waits for its imagesLoaded flag, then builds the sprites and fills selectNodes.
 * The three touch methods share the down time, point, drag sum and hit indices, and a release acts
 * only as a click that ends on the node it began on.
 */
package com.example.wushi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;

import com.example.FirstScene.FirstLayer;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.e.f;
import org.cocos2d.e.g;
import org.cocos2d.i.h;
import org.cocos2d.i.i;

public class ExitDialog extends org.cocos2d.d.a {
	private Activity activity;
	/**
	 * While the dialog is up the stage is 5, and MainStatus.canTouchLayer only matches stages 1 to
	 * 4, so no layer type passes.
	 */
	private int dialogStage;
	/**
	 * Holds the stage read in b(); a() restores it and the back button checks it before its w()
	 * calls.
	 */
	private int savedStage;
	private int touchPriority;
	private FirstLayer firstLayer;
	private org.cocos2d.e.e exitSprite;
	private org.cocos2d.e.e leaveSprite;
	private org.cocos2d.e.e backSprite;
	private org.cocos2d.e.d selectLayer;
	private List selectRects;
	/**
	 * Order fixes the switch cases in c(): index 0 is leaveSprite and index 1 is backSprite.
	 */
	private List selectNodes;
	/**
	 * -1 means no hit; an up index is set only when the release lands on the target hit on touch
	 * down.
	 */
	private int touchDownRectIndex;
	private int touchUpRectIndex;
	private int touchDownNodeIndex;
	private int touchUpNodeIndex;
	private org.cocos2d.i.c touchDownPoint;
	private org.cocos2d.i.c touchUpPoint;

	private org.cocos2d.i.c lastTouchPoint;

	private long touchDownTime;
	private long touchUpTime;
	private long lastMoveTime;
	/**
	 * Sum of c.b(point, previous point) over each move since touch down; above 5 the touch counts
	 * as a drag.
	 */
	private float dragDistance;

	private String TAG = "ExitDialog";
	private org.cocos2d.i.e screenSize;
	g textureManager;
    /**
     * Written true by ImageLoadTask on its own thread and polled by detectCacheLoad.
     */
    boolean imagesLoaded;
    private SharedPreferences prefs;
	public ExitDialog(FirstLayer firstLayer, i color) {
        super(color);
        a(new h(0, 0, 0));
        a(150);
        screenSize = org.cocos2d.e.b.g().h();
        activity = org.cocos2d.e.b.b();
        this.firstLayer = firstLayer;
		textureManager=g.a();
		// Same "userInfo" file MainActivity reads isOpenMusic from; here it supplies isOpenVoice.
		prefs = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}
	@Override
	public final void a() {
		super.a();
		MainStatus.touchEnabled = true;
        MainStatus.getInstance().setStage(savedStage);
	}
	@Override
	public final boolean a(MotionEvent event) {
		Log.d(TAG, "ccTouchesBegan A");
		touchDownNodeIndex = -1;
		touchDownRectIndex = -1;
		Log.d(TAG, "ccTouchesBegan B");
		org.cocos2d.i.c touchPoint = org.cocos2d.e.b
				.g().a(
						org.cocos2d.i.c.a(event.getX(), event
								.getY()));
		touchDownTime = System.currentTimeMillis();
		touchDownPoint = touchPoint;
		dragDistance = 0;
		lastTouchPoint = touchDownPoint;
		// selectLayer stays null until detectCacheLoad builds the sprites, so earlier touches only
		// reach super.
		if (selectLayer == null) {
			return super.a(event);
		} else {
			touchPoint = selectLayer.c(touchPoint);
			touchDownNodeIndex = a(selectNodes, touchPoint);
			touchDownRectIndex = b(selectRects, touchPoint);
			return super.a(event);
		}
	}


	@Override
	public final void b() {
		super.b();
		firstLayer.gameLayer.x();
		firstLayer.x();
		MainStatus.touchEnabled = false;
		h();
        this.touchPriority = 50;
        this.dialogStage=5;
        // Must come before setStage(dialogStage); otherwise a() would restore 5 instead of the old
        // stage.
        this.savedStage=MainStatus.getInstance().getStage();
        Log.d(TAG, "keyCode  isLoadFinish  xxxxxxxxxxxxxxxxxxxx"); 
        MainStatus.getInstance().setStage(this.dialogStage);
        Log.d(TAG, "keyCode  isLoadFinish  ddddddddddddddddddd");
        a("initThread", 0.1f);
	}


	@Override
	public final boolean b(MotionEvent event) {
		org.cocos2d.i.c touchPoint = org.cocos2d.e.b
				.g().a(
						org.cocos2d.i.c.a(event.getX(), event
								.getY()));
		lastMoveTime = System.currentTimeMillis();
		dragDistance += org.cocos2d.i.c
				.b(touchPoint, lastTouchPoint);
		lastTouchPoint = touchPoint;
		return super.b(event);
	}

	@Override
	public final boolean c(MotionEvent event) {
		touchUpNodeIndex = -1;
		touchUpRectIndex = -1;
		org.cocos2d.i.c touchPoint = org.cocos2d.e.b
				.g().a(
						org.cocos2d.i.c.a(event.getX(), event
								.getY()));
		touchUpTime = System.currentTimeMillis();
		touchUpPoint = touchPoint;
		// A click needs a drag sum of at most 5 and a press of at least 1 ms: drag 3 over 120 ms
		// is a click, drag 6 is not, and neither is a 0 ms press.
		boolean isClick = (dragDistance > 5) ? false
				: (touchUpTime - touchDownTime < 1) ? false
						: true;
		if (!isClick) {
			return super.c(event);
		} else {
			if (selectLayer == null)
				return super.c(event);

			touchPoint = selectLayer.c(touchPoint);

			// Pressing leave and releasing on back does nothing, because only the node pressed on
			// touch down is checked; rects are tested only when no node was pressed.
			if (touchDownNodeIndex >= 0) {
				org.cocos2d.e.d node = (org.cocos2d.e.d) selectNodes
						.get(touchDownNodeIndex);
				if (a(node, touchPoint))
					touchUpNodeIndex = touchDownNodeIndex;
			} else if (touchDownRectIndex >= 0) {
				org.cocos2d.i.d rect = (org.cocos2d.i.d) selectRects
						.get(touchDownRectIndex);
				if (org.cocos2d.i.d.a(rect, touchPoint))
					touchUpRectIndex = touchDownRectIndex;
			}

			Log.d(TAG, "touchUpSelectNodeNum: "
					+ touchUpNodeIndex+" ,touchDownSelectNodeNum: "
					+ touchDownNodeIndex);
			Log.d(TAG, "touchUpSelectRectNum: "
					+ touchUpRectIndex +" ,touchDownSelectRectNum: "
					+ touchDownRectIndex);

			// The button sound plays for any matched hit, gated by isOpenVoice, which defaults to
			// true.
			if (touchUpNodeIndex != -1 || touchUpRectIndex != -1) {
				boolean isOpenVoice = prefs.getBoolean("isOpenVoice", true);
				if (isOpenVoice){
					org.cocos2d.g.a.a()
					.b(activity, com.tmd.fiftyfifty.R.raw.anniu);
				}
				switch (touchUpNodeIndex) {
				case 0:
					Log.d(TAG, "MainStatus.isGameLayer: "
							+ MainStatus
									.inGameLayer);
					// Inside the game it calls c(true) and v() and then firstLayer.backToMenu();
					// elsewhere System.exit(0) ends the process.
					if (MainStatus.inGameLayer) {
						c(true);
						v();						
						firstLayer.backToMenu();
					} else {
						System.exit(0);
					}
					break;
				case 1:
					// These w() calls mirror the x() calls in b() and run only when the saved
					// stage was 1.
					if(savedStage==1){
						this.firstLayer.gameLayer.w();
						firstLayer.w();
					}
					c(true);
					v();
					break;
				}

			}

			return super.c(event);
		}
	}
	@Override
    public final void f(){
    	// touchPriority is 0 here until b() sets it to 50.
    	org.cocos2d.b.d.b().a(this, this.touchPriority, true);
    }
	// *************************************************************
	// load images
	// *************************************************************
	/**
	 * load image
	 */
	public void initThread(float dt){
		Log.d(TAG, "keyCode  isLoadFinish  ssssssssaaaaaaaaaa");
		this.a("initThread");
		Log.d(TAG, "keyCode  isLoadFinish  ssssssssssssssssss");
		this.imagesLoaded = false;
        Thread thread = new Thread(new ImageLoadTask(this));
        thread.start();
        this.a("detectCacheLoad", 0.1f);
	}
	/**
	 * Does nothing until imagesLoaded is true; after that it builds the sprites and only then sets
	 * selectLayer and selectNodes, which turns on hit testing.
	 */
	public void detectCacheLoad(float dt) {
		Log.d(TAG, "keyCode  isLoadFinish  AAAAAAAAAAAAAAAA"+this.imagesLoaded);
		if (this.imagesLoaded) {
			this.a("detectCacheLoad");
			Log.d(TAG, "keyCode  detectCacheLoad  AAAAAAAAAAAAAAAA");
			Log.d(TAG, "keyCode  init  AAAAAAAAAAAAAAAA");
			// load background image
			exitSprite = org.cocos2d.e.e.a(textureManager.c("exit.png"));
			// Factor is (screenSize.a / 2 * 1.5) / exitSprite.m().a, so 800 and 400 give 1.5.
			exitSprite.d(((screenSize.a / 2) * 1.5f)
					/ exitSprite.m().a);
			exitSprite.b(0.5f, 0.5f);
			exitSprite.c(screenSize.a / 2,
					(screenSize.b / 3) * 1.8f);
			a(exitSprite);
			// load leave button image
			leaveSprite = org.cocos2d.e.e.a(textureManager.c("leave.png"));
			// With exitSprite.m().a at 400, each button gets 80 divided by its own m().a, and
			// leave sits at (100, -120) and back at (300, -120).
			leaveSprite.d((exitSprite.m().a / 5) / leaveSprite.m().a);
			leaveSprite.b(0.5f, 0.5f);
			leaveSprite.c((exitSprite.m().a / 4) * 1f, -(exitSprite
					.m().a / 4) * 1.2f);
			exitSprite.a(leaveSprite);
			// load back button image
			backSprite = org.cocos2d.e.e.a(textureManager.c("back.png"));
			backSprite.d((exitSprite.m().a / 5)
					/ backSprite.m().a);
			backSprite.b(0.5f, 0.5f);
			backSprite.c((exitSprite.m().a / 4) * 3f, -(exitSprite
					.m().a / 4) * 1.2f);
			exitSprite.a(backSprite);
			Log.d(TAG, "keyCode  INIT END  AAAAAAAAAAAAAAAA");
			h();
			// add selectable nodes
			selectLayer = exitSprite;
			selectNodes = new ArrayList();
			selectNodes.add(leaveSprite);
			selectNodes.add(backSprite);
			selectRects = new ArrayList();
		}
	}
    /**
     * Runs on ImageLoadTask's thread and stores each frame under fileName, the same key
     * detectCacheLoad passes to textureManager.c.
     */
    static void loadTexture(g textures, String fileName)
    {
        org.cocos2d.opengl.c texture = org.cocos2d.e.i.a().a(fileName);
        org.cocos2d.i.d rect = org.cocos2d.i.d.a(org.cocos2d.i.c.b(), texture.e());
        f spriteFrame = org.cocos2d.e.f.a(texture, rect, org.cocos2d.i.c.b());
        textures.a(spriteFrame,fileName);
    }
}
