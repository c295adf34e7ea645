/*
 * Shows the end-of-game screen and, on a qualifying tap once its art is ready, saves the score and
 * hands control back to FirstLayer. b() sets stage 4 and passes the name initThread with 0.1 to
 * a(...). initThread starts a GameOverLayerLoader thread and names detectCacheLoad, which waits
 * for cacheLoaded, builds the background, score digits and rank badge, and only then sets
 * selectedNode. The three touch handlers share the down time, the drag total and the hit indices:
 * down resets them, move adds to the drag, and up judges the tap from them.
 */
package com.example.FirstScene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.e.f;
import org.cocos2d.e.g;
import org.cocos2d.i.h;
import org.cocos2d.i.i;

import com.example.wushi.MainStatus;

public class GameOverLayer extends org.cocos2d.d.a {

	private String layerTag = "GameOver";
	public org.cocos2d.i.e winSize = org.cocos2d.e.b.g().h();
	private Activity activity;
	private FirstLayer firstLayer;
	g textureCache;
	private org.cocos2d.e.e backgroundSprite;
	private org.cocos2d.e.c scoreLabel;
	private org.cocos2d.e.e rankSprite;
	private int zOrder;
	private int sceneId;
	/**
	 * Stage that a() restores when the layer leaves; b() sets it to 1 while the layer itself runs
	 * as stage 4.
	 */
	private int pendingSceneId;
	private long touchDownTime;
	private org.cocos2d.i.c touchDownPoint;
	private org.cocos2d.i.c upPoint;
	private long upTime;
	private org.cocos2d.i.c lastTouchPoint;
	private long moveTime;
	/**
	 * Running sum from the move handler, reset to 0 on each touch down; a total above 10 turns the
	 * touch into a drag that c(MotionEvent) ignores.
	 */
	private int dragDistance;
	/**
	 * Stays null until detectCacheLoad finishes, so before then every handler returns right after
	 * recording times, and no score is saved.
	 */
	private org.cocos2d.e.d selectedNode;
	private int pressedIndex;
	private int pressedRectIndex;
	/**
	 * -1 means no hit; set on touch down and read on touch up, so both ends of a tap must land on
	 * the same entry.
	 */
	private int hitSpriteIndex;
	private int hitRectIndex;
	
	private ArrayList spriteList;
	private List hitAreas;
	
	boolean cacheLoaded;
	
	public GameOverLayer(FirstLayer firstLayer, i color) {
		super(color);
		this.activity = org.cocos2d.e.b.b();
		this.firstLayer = firstLayer;
		this.textureCache = g.a();
		
		a(new h(0, 0, 0));
		a(150);
	}

	// Called from the loader thread to put the textures into the cache
	static void loadTextures(GameOverLayer layer) {
		g cache = layer.textureCache;
		org.cocos2d.opengl.c tex = org.cocos2d.e.i.a().a("gameOver.png");
		// The frame spans tex.e() from the point org.cocos2d.i.c.b() and is stored under
		// gameOver.png, the same name detectCacheLoad later passes to textureCache.c.
		cache.a(f.a(tex, org.cocos2d.i.d.a(org.cocos2d.i.c.b(), tex.e()), org.cocos2d.i.c.b()), "gameOver.png");
	}

	/**
	 * The only code here that sets cacheLoaded to true; detectCacheLoad keeps returning early
	 * until it has run.
	 */
	static boolean markCacheLoaded(GameOverLayer layer) {
		layer.cacheLoaded = true;
		return true;
	}

	/**
	 * Puts MainStatus back to pendingSceneId (1) before the superclass step, replacing the stage 4
	 * that b() set.
	 */
	public final void a() {
		MainStatus.setStage(pendingSceneId);
		super.a();
	}

	public final boolean a(MotionEvent event) {
		// Cleared before the canTouchLayer check, so a blocked touch cannot leave a hit from an
		// earlier touch for the up handler.
		lastTouchPoint = org.cocos2d.i.c.b();
		hitSpriteIndex = -1;
		hitRectIndex = -1;
		if (!MainStatus.getInstance().canTouchLayer(sceneId)) {
	        return super.a(event);
	    }
	   
		org.cocos2d.i.c touchLocation = org.cocos2d.e.b.g().a(
				org.cocos2d.i.c.a(event.getX(), event.getY()));

		// Start time and point for the tap test in c(MotionEvent); lastTouchPoint takes the same
		// point so the first move measures from here.
		touchDownTime = System.currentTimeMillis();
		touchDownPoint = touchLocation;
		dragDistance = 0;
		lastTouchPoint = touchDownPoint;
		
		if (selectedNode == null) {
			return super.a(event);
		}

		org.cocos2d.i.c p = selectedNode
				.c(touchLocation);

		hitSpriteIndex = a(spriteList, p);
		hitRectIndex = b(hitAreas, p);
		return super.a(event);
	}

	public final void b() {
		super.b();

		h();

		// sceneId must be set before any touch arrives, because every handler asks canTouchLayer
		// with it.
		zOrder = 999;
		sceneId = 4;
		pendingSceneId = 1;

		MainStatus.setStage(sceneId);

		a("initThread", 0.1f);
	}

	public final boolean b(MotionEvent event) {
		if (!MainStatus.getInstance().canTouchLayer(sceneId)) {
	        return super.b(event);
	    }
		
		org.cocos2d.i.c touchLocation = org.cocos2d.e.b.g().a(
				org.cocos2d.i.c.a(event.getX(), event.getY()));

		moveTime = System.currentTimeMillis();
		// Adds the value org.cocos2d.i.c.b returns for the new and previous points, then moves
		// lastTouchPoint on so each segment is counted once.
		dragDistance += org.cocos2d.i.c.b(touchLocation,
				lastTouchPoint);
		lastTouchPoint = touchLocation;

		if (selectedNode == null) {
			return super.b(event);
		}
		
		return super.b(event);
	}

	public final boolean c(MotionEvent event) {
		pressedIndex = -1;
		pressedRectIndex = -1;

		if (!MainStatus.getInstance().canTouchLayer(sceneId)) {
	        return super.c(event);
	    }
		
		org.cocos2d.i.c touchLocation = org.cocos2d.e.b.g().a(
				org.cocos2d.i.c.a(event.getX(), event.getY()));
		
		this.upTime = System.currentTimeMillis();
		this.upPoint = touchLocation;

		if (selectedNode == null) {
			return super.c(event);
		}

		this.selectedNode
				.c(upPoint);
		
		// Dragged touches and too short touches are not taps
		if( this.dragDistance > 10f || upTime - touchDownTime < 2f )
			return super.c(event);
		
		org.cocos2d.i.c p = this.selectedNode
				.c(touchLocation);

		// Sprite hits take precedence over rect hits, and either must still contain the up point.
		if (this.hitSpriteIndex >= 0) {
			org.cocos2d.e.d nodeHit = (org.cocos2d.e.d) spriteList
					.get(this.hitSpriteIndex);
			if (this.a(nodeHit, p)) {
				pressedIndex = hitSpriteIndex;
			}
		} else if (this.hitRectIndex >= 0) {
			if (org.cocos2d.i.d.a(
					(org.cocos2d.i.d) hitAreas.get(this.hitRectIndex),
					p)) {
				pressedRectIndex = hitRectIndex;
			}
		}
		
		// lastScore is always overwritten. hightScore is only raised, and the menu label changes
		// only then. For example, a score of 120 against a stored 100 writes 120 to both.
		SharedPreferences prefs = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		
		// With no isOpenVoice entry the default true applies, so the sound call runs.
		if (prefs.getBoolean("isOpenVoice", true))
			org.cocos2d.g.a.a().b(activity, com.tmd.fiftyfifty.R.raw.anniu);
		
		editor.putInt("lastScore", MainStatus.score);
		editor.commit();
		
		int highScore = prefs.getInt("hightScore", 0);
		if( highScore < MainStatus.score ){
			editor.putInt("hightScore", MainStatus.score);
			editor.commit();
			
			firstLayer.highScoreLabel.a((CharSequence)String.valueOf(MainStatus.score));
		}

		// Both scores are committed before v(), restartGame() and gameLayer.w() run.
		this.v();
		this.firstLayer.restartGame();
		this.firstLayer.gameLayer.w();
		
		if (pressedIndex != -1 || pressedRectIndex != -1) {
			
		}

		return super.c(event);
	}
	
	 public void detectCacheLoad(float dt)
	    {
	        if (!this.cacheLoaded) {
	            return;
	          }
	    	// Reached only once the flag is set; passes its own name to a(...), as initThread
	    	// does, and then builds the screen.
	    	a("detectCacheLoad");
	    	
	    	MainStatus.fastMode = false;
	    	
	    	backgroundSprite = org.cocos2d.e.e.a(this.textureCache.c("gameOver.png"));
	    	backgroundSprite.b(0.5f, 0.5f);
	    	backgroundSprite.c(winSize.a / 2f, winSize.b / 2f);
	    	// Factor is 0.4 of the screen width over m().a: a 720 wide screen with m().a 360 gives
	    	// 0.8.
	    	backgroundSprite.d(winSize.a / 3f*1.2f / backgroundSprite.m().a);
	    	
	    	a(backgroundSprite);
	    	
	    	scoreLabel = org.cocos2d.e.c.a(String.valueOf(MainStatus.score), "number02.png", 30, 40, '0');
	    	scoreLabel.b(0.5f, 0.5f);
	    	scoreLabel.d(1.5f);
	    	scoreLabel.c(winSize.a / 2f, winSize.b / 2.5f);
	    	
	    	this.a(scoreLabel);
	    	scoreLabel.a((CharSequence)String.valueOf(MainStatus.score));
	    	
	        // Highest level whose threshold the score reaches, -1 if none
	        int highestLevelAchieved = -1;
	        // With thresholds 10, 50, 100 and a score of 60, i = 2 fails and i = 1 passes, giving
	        // 1; a score of 5 passes none and leaves -1.
	        for( int i = MainStatus.levelThresholds.length - 1; i >= 0; --i ){
	        	if( MainStatus.score >= MainStatus.levelThresholds[i] ){
	        		highestLevelAchieved = i;
	        		break;
	        	}
	        }
	        if( highestLevelAchieved >= 0 ){
	        	// xueNames is indexed with the same i, so it needs an entry for each threshold
	        	// that can be reached.
	        	rankSprite = org.cocos2d.e.e.a(this.textureCache.c(MainStatus.xueNames[highestLevelAchieved]+".png"));  
	        }else{
	        	// With no threshold reached, xueba.png is still created and b(false) is called on
	        	// it, so the code below always has a sprite to work on.
	        	rankSprite = org.cocos2d.e.e.a(this.textureCache.c("xueba.png"));
	        	rankSprite.b(false);
	        }

	        rankSprite.b(0.5f, 0.5f);
	        rankSprite.c(winSize.a / 2f, winSize.b / 6f);
	        rankSprite.d(winSize.a / 1.5f / rankSprite.m().a);
	        rankSprite.a(0);

	    	
	    	this.a(rankSprite);
	    	
	    	// The target factor winSize.a / 3 / m().a is half the starting factor from the line
	    	// above; the move target y is winSize.b / 3.5 against the start winSize.b / 6, so
	    	// 365.7 against 213.3 for a height of 1280.
	    	org.cocos2d.a.c.i scaleAction = org.cocos2d.a.c.i.c(winSize.a / 3f / rankSprite.m().a);
	        org.cocos2d.a.c.g moveAction = org.cocos2d.a.c.g.a(org.cocos2d.i.c.a(winSize.a / 2f, winSize.b / 3.5f));
	        org.cocos2d.a.c.b fadeInAction = org.cocos2d.a.c.b.c(0.5f);
	        rankSprite.a(scaleAction);
	        rankSprite.a(fadeInAction);
	        rankSprite.a(moveAction);
	        
	        
	        
	        h();
	        // Assigned last, which opens the touch handlers only after every sprite exists.
	        selectedNode = this;

	        // Reused if present and emptied, so repeated runs start from empty lists.
	        if (this.spriteList == null) {
	            this.spriteList = new ArrayList();
	        } else {
	        	spriteList.clear();
	        }

	        if (hitAreas == null) {
	            this.hitAreas = new ArrayList();
	        } else {
	        	hitAreas.clear();
	        }
	    }

	    public void initThread(float dt)
	    {
	    	a("initThread");
	    	
	        // Reset before the thread starts, so detectCacheLoad cannot see a true left over from
	        // an earlier run.
	        this.cacheLoaded = false;
	        new Thread(new GameOverLayerLoader(this)).start();

	        a("detectCacheLoad", 0.1f);
	    }

}
