/*
 * Opens the ranking from the menu with a saved best of 6500 and checks what it shows and how it
 * closes. With 6500, MainStatus gives rank index 2, so ranks 0 to 2 show their own image and hat
 * while the other seven show locked ones. The ranking's list of rows holds the ten ranks at 1–10,
 * the ten hats at 11–20, the description at 21 and the home button at 22.
 */
package com.example.FirstScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.wushi.Harness;
import com.example.wushi.MainStatus;

import java.util.List;

import org.cocos2d.e.g;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ranking opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends Harness {
	@Test
	public void rankingGrowsShowsUnlockedRanksAndClosesOnHome() throws Exception {
		prefs().edit().putInt("hightScore", 6500).commit();
		start();
		tap(layer.paiMingButton);
		PaiMingLayer ranking = (PaiMingLayer) layer.getChildren().get(layer.getChildren().size() - 1);
		// The ranking is ready to tap once its images are cached and touches are enabled again.
		until(() -> ranking.cacheLoaded && MainStatus.touchEnabled);
		assertEquals(3, MainStatus.getStage());
		assertEquals("grown to the screen", 1, ranking.j(), 0.001);
		List<org.cocos2d.e.d> rows = ranking.getChildren().get(0).getChildren().get(0).getChildren();
		for (int i = 0; i < 10; i++) {
			org.cocos2d.e.e rank = (org.cocos2d.e.e) rows.get(1 + i);
			org.cocos2d.e.e hat = (org.cocos2d.e.e) rows.get(11 + i);
			boolean unlocked = i <= 2;
			// Rank i is unlocked when i ≤ 2.
			assertSame(g.a().c(unlocked ? MainStatus.xueNames[i] + "001.png" : "wenhao.png"), rank.getDisplayFrame());
			assertSame(g.a().c(unlocked ? "maozi01.png" : "maozi.png"), hat.getDisplayFrame());
		}
		assertEquals("titleDesc.png", ((org.cocos2d.e.e) rows.get(1)).getTexture().getName());
		org.cocos2d.e.e description = (org.cocos2d.e.e) rows.get(21);
		assertFalse(description.isVisible());

		// Tapping locked rank 5 leaves the description hidden, while tapping rank 1 shows its
		// description frame.
		tap(rows.get(1 + 5));
		assertFalse("a locked rank shows nothing", description.isVisible());
		tap(rows.get(1 + 1));
		assertTrue(description.isVisible());
		assertSame(g.a().c("xueM002.png"), description.getDisplayFrame());
		assertEquals(240, description.getDisplayFrame().a().a.a, 0);

		// The home button closes the ranking and hands touches back to stage 1.
		tap(rows.get(22));
		until(() -> !ranking.isRunning());
		assertEquals(1, MainStatus.getStage());
		assertTrue(MainStatus.touchEnabled);
	}
}
