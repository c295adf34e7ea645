/*
 * Shows the ranking panel: one row for each entry of MainStatus.xueNames, with a name image or
 * wenhao.png plus a hat image chosen by the rank the stored hightScore reaches, and a home button.
 * b() turns MainStatus.touchEnabled off, sets stage 3 and names initThread. That method starts a
 * PaiMingLayerLoader thread and names detectCacheLoad, which waits for cacheLoaded, builds the
 * sprites, names doScaleFinish to turn touch back on, and fills the hit lists. Touch down records
 * what was hit and touch up confirms it: an unlocked row swaps in its highlight image, and home
 * names dobackFinish, which calls v() and re-enables touch.
 */
package com.example.FirstScene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.a.c.j;
import org.cocos2d.e.f;
import org.cocos2d.e.g;
import org.cocos2d.e.i;

import com.example.wushi.MainStatus;

public class PaiMingLayer extends  org.cocos2d.d.b {
	private String logTag = PaiMingLayer.class.getSimpleName();
	private Activity activity;
	private FirstLayer firstLayer;
	g textureCache;

	private org.cocos2d.i.e winSize;

	private SharedPreferences prefs;
	/**
	 * 0 until b() stores 999; f() passes it to org.cocos2d.b.d.b().a.
	 */
	private int touchPriority;
	private int sceneId;
	private int pendingSceneId;
	private long touchDownTime;
	private org.cocos2d.i.c touchDownPoint;
	private long upTime;
	private org.cocos2d.i.c lastTouchPoint;
	private long moveTime;
	private org.cocos2d.i.c upPoint;
	private int dragDistance;
	private org.cocos2d.e.d selectedNode;
	private int pressedIndex;
	private int pressedRectIndex;
	/**
	 * Set on down when the homeButton test passes; up needs this and a second pass, so a press
	 * must start and end on the button.
	 */
	private boolean touchedHome;
	/**
	 * Row index from MainStatus.levelIndexOf for the stored hightScore. Rows 0 to unlockedRank use
	 * their own images and the rest use wenhao.png and maozi.png. While it is -1, no row index
	 * passes the unlock check in c(MotionEvent).
	 */
	private int unlockedRank;
	boolean cacheLoaded;
	

	private org.cocos2d.e.e[] rankSprites;
	private org.cocos2d.e.e[] hatSprites;
	private org.cocos2d.e.e highlightSprite;
	private org.cocos2d.e.e paiMingBgSprite;
	private org.cocos2d.e.e homeButton;
	
	private org.cocos2d.e.d contentNode;
	private org.cocos2d.e.e blackBgSprite;
	
	/**
	 * Holds rank and hat sprites interleaved by row, so entry 2i is row i's rank sprite and entry
	 * 2i+1 is its hat.
	 */
	private ArrayList spriteList;
	private List rectList;
	private int hitSpriteIndex;
	private int hitRectIndex;
	
	public PaiMingLayer(FirstLayer firstLayer) {
		 this.firstLayer = firstLayer;
		 this.activity = org.cocos2d.e.b.b();
		 
		 textureCache = g.a();
		 this.winSize = org.cocos2d.e.b.g().h();
		 
		 prefs = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		 	unlockedRank = -1;
	}

	 // Called from the loader thread to put the textures into the cache
	 static void loadTextures(PaiMingLayer layer) {
		 layer.textureCache.a("titleDesc.plist");
		 cacheTexture(layer.textureCache, "blackBg.png");
		 cacheTexture(layer.textureCache, "paiMingBg.png");
		 cacheTexture(layer.textureCache, "wenhao.png");
		 cacheTexture(layer.textureCache, "maozi01.png");
		 cacheTexture(layer.textureCache, "maozi.png");
		 cacheTexture(layer.textureCache, "home.png");
	 }
	 
	 /**
	  * Builds a frame spanning tex.e() from the point org.cocos2d.i.c.b() and stores it under the
	  * file name; detectCacheLoad passes exactly these strings to textureCache.c.
	  */
	 private static void cacheTexture(g spriteFrameCache, String fileName) {
        org.cocos2d.opengl.c tex = i.a().a(fileName);
        f sf = f.a(tex, org.cocos2d.i.d.a(org.cocos2d.i.c.b(), tex.e()), org.cocos2d.i.c.b());

        spriteFrameCache.a(sf, fileName);
    }

	 /**
	  * The only code here that sets cacheLoaded to true; detectCacheLoad returns early until it
	  * has run.
	  */
	 static boolean markCacheLoaded(PaiMingLayer layer) {
		 layer.cacheLoaded = true;
		 return true;
	 }
	 
	 /**
	  * Restores stage 1, then after the superclass step passes start.png to textureCache.b.
	  */
	 public final void a()
	{
		MainStatus.setStage(pendingSceneId);
		super.a();
		
		textureCache.b("start.png");
	}
	 
	 public final boolean a(MotionEvent event) {
		 	lastTouchPoint = org.cocos2d.i.c.b();
			hitSpriteIndex = -1;
			hitRectIndex = -1;
			// All down-state is cleared before canTouchLayer is asked, so a blocked touch cannot
			// leave a home press armed for the next up.
			touchedHome = false;

			if (!MainStatus.getInstance().canTouchLayer(sceneId)) {
				return super.a(event);
			}
			
			org.cocos2d.i.c touchLocation = org.cocos2d.e.b.g().a(
					org.cocos2d.i.c.a(event.getX(), event.getY()));

			touchDownTime = System.currentTimeMillis();
			touchDownPoint = touchLocation;
			dragDistance = 0;
			lastTouchPoint = touchDownPoint;

			if (selectedNode == null) {
				return super.a(event);
			}

			org.cocos2d.i.c p = selectedNode.c(touchLocation);

			hitSpriteIndex = a(spriteList, p);
			hitRectIndex = b(rectList, p);
			touchedHome = a(homeButton, p);

			return super.a(event);
		} 
	 
	 public final void b() {
	        super.b();
	 
	        // Touch stays off from here until doScaleFinish or dobackFinish sets it back to true.
	        MainStatus.touchEnabled = false;
	        
			h();
			touchPriority = 999;
			sceneId = 3;
			pendingSceneId = 1;
			
			MainStatus.setStage(sceneId);
	 
			a("initThread", 0.1f);
		}
	 
	 public void initThread(float dt) {
		 	a("initThread");
		 	cacheLoaded = false;
		 	// cacheLoaded is cleared before the thread starts, so a true from an earlier opening
		 	// is not read.
		 	new Thread(new PaiMingLayerLoader(this)).start();
			a("detectCacheLoad", 0.1f);
	   }
	 
	 public final boolean b(MotionEvent event) {
			if (!MainStatus.getInstance().canTouchLayer(sceneId)) {
				return super.b(event);
			}
			
			org.cocos2d.i.c touchLocation = org.cocos2d.e.b.g().a(
					org.cocos2d.i.c.a(event.getX(), event.getY()));

			moveTime = System.currentTimeMillis();
			// Accumulates the per-move value between the new and previous points; the up handler
			// treats a total above 10 as a drag.
			dragDistance += org.cocos2d.i.c
					.b(touchLocation, lastTouchPoint);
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
			
			upTime = System.currentTimeMillis();
			upPoint = touchLocation;

			if (selectedNode == null) {
				return super.c(event);
			}

			selectedNode.c(upPoint);
			
			// Dragged touches and too short touches are not taps
			if( dragDistance > 10f || upTime - touchDownTime < 2f ) {
				return super.c(event);
			}
			
			org.cocos2d.i.c p = selectedNode.c(touchLocation);

			// Checked in order, sprite hit, then rect hit, then home; only the first kind found is
			// handled.
			if (hitSpriteIndex >= 0) {
				org.cocos2d.e.d nodeHit = (org.cocos2d.e.d) spriteList
						.get(hitSpriteIndex);
				if (a(nodeHit, p)) {
					pressedIndex = hitSpriteIndex;
				}
			} else if (hitRectIndex >= 0) {
				if (org.cocos2d.i.d.a(
						(org.cocos2d.i.d) rectList.get(hitRectIndex),
						p)) {
					pressedRectIndex = hitRectIndex;
				}
			} else if (touchedHome && a(homeButton, p)) {
				// Touch goes off until dobackFinish runs; the scale target reuses the expression
				// that sets the starting factor in detectCacheLoad.
				MainStatus.touchEnabled = false;
				
				org.cocos2d.a.c.i scaleDown = org.cocos2d.a.c.i
			            .c(FirstLayer.CELL * winSize.a / m().a);
			      a(j.a(
			              scaleDown, 
			    		  org.cocos2d.a.b.a.a(this, "dobackFinish")));
			}

			Log.d(logTag, "ccTouchesEnded touchUpSelectNodeNum: " + pressedIndex);
			
			// The sound call runs for any confirmed hit, including rows that are still locked.
			if (pressedIndex != -1 || pressedRectIndex != -1) {
				if (prefs.getBoolean("isOpenVoice", true))
					org.cocos2d.g.a.a().b(activity, com.tmd.fiftyfifty.R.raw.anniu);
				
				// Halving maps the interleaved list back to a row: pressedIndex 4 (row 2's rank)
				// and 5 (row 2's hat) both give 2.
				int index = pressedIndex / 2;
				// Only unlocked rows get their name plus 002.png frame, and highlightSprite has
				// b(true) called on it.
				if (index <= unlockedRank) {
					highlightSprite.b(textureCache.c(MainStatus.xueNames[index]
							+ "002.png"));
					highlightSprite.b(true);
				}
			}

			return super.c(event);
		}
	 
	  public void detectCacheLoad(float dt) {
		    if (!this.cacheLoaded) {
		      return;
		    }
		    
		    a("detectCacheLoad");
		    
		    // The layer starts at CELL of the screen width, anchored at the ranking button's
		    // relative position on the menu background, so it opens out of that button. A button
		    // at x 360 on a 720-wide background gives anchor x 0.5.
		    d(FirstLayer.CELL * winSize.a / m().a);
		    b(firstLayer.paiMingButton.n().a / firstLayer.menuBackground.m().a, firstLayer.paiMingButton.n().b / firstLayer.menuBackground.m().b);

		    blackBgSprite = org.cocos2d.e.e.a(textureCache.c("blackBg.png"));
		    blackBgSprite.b(0.0F, 0.0F);
		    blackBgSprite.c(0.0F, 0.0F);
		    blackBgSprite.a(150);
		    // Width and height factors are worked out separately: a 720x1280 screen and a 16x16
		    // image give 45 and 80.
		    blackBgSprite.b(winSize.a / blackBgSprite.m().a);
		    blackBgSprite.c(winSize.b / blackBgSprite.m().b);
		    a(blackBgSprite);
		    
		    contentNode = org.cocos2d.e.d.u();
		    contentNode.b(0.0F, 0.0F);
		    contentNode.c(0.0F, 0.0F);
		    contentNode.a(winSize);
		    // Reciprocals of blackBgSprite.j() and k(); if those return 45 and 80, contentNode
		    // gets 1/45 and 1/80.
		    contentNode.b(1.0F / blackBgSprite.j());
		    contentNode.c(1.0F / blackBgSprite.k());
		    blackBgSprite.a(contentNode);

		    paiMingBgSprite = org.cocos2d.e.e.a(textureCache.c("paiMingBg.png"));
		    paiMingBgSprite.b(0.51F, 0.5F);
		    paiMingBgSprite.d(winSize.a / 8.0F * 7.0F / paiMingBgSprite.m().a);
		    paiMingBgSprite.c(winSize.a / 2.0F, winSize.b / 7.0F * 4.0F);
		    contentNode.a(paiMingBgSprite);
		    
		    // With no stored hightScore the default 0 is looked up.
		    unlockedRank = MainStatus.levelIndexOf(prefs.getInt("hightScore", 0));
		    
		    rankSprites = new org.cocos2d.e.e[MainStatus.xueNames.length];
		    for (int i = 0; i < rankSprites.length; i++) {
		      if (i <= unlockedRank) {
		        rankSprites[i] = org.cocos2d.e.e.a(textureCache.c(MainStatus.xueNames[i] + "001.png"));
		      } else {
		        rankSprites[i] = org.cocos2d.e.e.a(textureCache.c("wenhao.png"));
		      }
		      rankSprites[i].b(0.0F, 0.5F);
		      rankSprites[i].d(winSize.b / 31.0F / rankSprites[i].m().b);
		      // Each row sits lower than the last by its scaled height term plus 1/40 of the
		      // content width. With content 720x1280 and a height term of 40, the base is 921.6,
		      // the step is 58, and row 2 lands at 805.6.
		      rankSprites[i].c(contentNode.m().a / 7.0F, contentNode.m().b / 5.0F * 3.6F - (
		        rankSprites[i].m().b * rankSprites[i].k() + contentNode.m().a / 40.0F) * i);
		      contentNode.a(rankSprites[i]);
		    }

		    hatSprites = new org.cocos2d.e.e[MainStatus.xueNames.length];
		    for (int i = 0; i < hatSprites.length; i++) {
		      if (i <= unlockedRank)
		        hatSprites[i] = org.cocos2d.e.e.a(textureCache.c("maozi01.png"));
		      else {
		        hatSprites[i] = org.cocos2d.e.e.a(textureCache.c("maozi.png"));
		      }
		      hatSprites[i].b(0.0F, 0.7F);
		      hatSprites[i].d(winSize.b / 18.0F / hatSprites[i].m().b);
		      // The y value copies rankSprites[i].n().b, so the rank loop must finish first; x
		      // sits at 5.2/7 of the content width.
		      hatSprites[i].c(contentNode.m().a / 7.0F * 5.2F, rankSprites[i].n().b);
		      contentNode.a(hatSprites[i]);
		    }

		    // Starts with xuezha002.png and b(false); c(MotionEvent) later swaps the frame and
		    // calls b(true).
		    highlightSprite = org.cocos2d.e.e.a(textureCache.c("xuezha002.png"));
		    highlightSprite.b(0.51F, 0.5F);
		    highlightSprite.d(winSize.a / 8.0F * 6.0F / highlightSprite.m().a);
		    highlightSprite.c(winSize.a / 2.0F, winSize.b / 7.0F * 5.75F);
		    highlightSprite.b(false);
		    contentNode.a(highlightSprite);

		    homeButton = org.cocos2d.e.e.a(textureCache.c("home.png"));
		    homeButton.b(0.51F, 0.5F);
		    homeButton.d(winSize.a / 7.0F / homeButton.m().a);
		    homeButton.c(winSize.a / 7.0F * 6.0F, winSize.b / 7.0F * 1.0F );
		    contentNode.a(homeButton);
		    
		    
		    
		      // Targets are winSize over m() on each axis; the string names doScaleFinish, the
		      // method that sets touchEnabled back to true.
		      org.cocos2d.a.c.i scaleTo = org.cocos2d.a.c.i.a(this.winSize.a
		        / m().a, this.winSize.b / m().b);

		      a(

		        j.a(
		          scaleTo, 
		          org.cocos2d.a.b.a.a(this, "doScaleFinish")));
		    

		    // Runs last because it reads rankSprites and hatSprites.
		    initHitLists();
		  }
	  
	  public void doScaleFinish() {
			MainStatus.touchEnabled = true;
	  }
	  
	/**
	 * Named by the home branch of c(MotionEvent); calls v() before touch is re-enabled.
	 */
	public void dobackFinish() {
		 v();
		 MainStatus.touchEnabled = true;
	}
	 
	/**
	 * Passes false along with touchPriority, which is still 0 if b() has not run yet.
	 */
	public final void f() {
		org.cocos2d.b.d.b().a(this, touchPriority, false);
	} 
	 
	/**
	 * Builds fresh lists on each call. Because selectedNode becomes contentNode, touch points go
	 * through contentNode.c before the hit tests.
	 */
	private void initHitLists() {
		h();
		selectedNode = contentNode;

		spriteList = new ArrayList();
		for (int i = 0; i < rankSprites.length; i++) {
			spriteList.add(rankSprites[i]);
			spriteList.add(hatSprites[i]);
		}

		rectList = new ArrayList();
	}

}
