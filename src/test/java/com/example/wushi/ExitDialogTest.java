/*
 * Opens the exit prompt over the menu with the back key, then checks that it blocks the menu and
 * that its back button closes it and gives the menu its taps back.
 */
package com.example.wushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.cocos2d.e.g;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The back key's exit prompt over the menu. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest extends Harness {
	@Test
	public void backButtonClosesThePromptAndRestoresTheStage() throws Exception {
		start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		ExitDialog dialog = (ExitDialog) layer.getChildren().get(layer.getChildren().size() - 1);
		// Stage 5 and touchEnabled off while the prompt is up, so FirstLayer's canTouchLayer(1)
		// check refuses taps.
		assertEquals(5, MainStatus.getStage());
		assertFalse(MainStatus.touchEnabled);
		until(() -> dialog.imagesLoaded && dialog.getChildren().size() == 1);
		org.cocos2d.e.e panel = (org.cocos2d.e.e) dialog.getChildren().get(0);
		assertSame(g.a().c("exit.png"), panel.getDisplayFrame());
		org.cocos2d.e.e back = (org.cocos2d.e.e) panel.getChildren().get(1);
		assertSame(g.a().c("back.png"), back.getDisplayFrame());

		// The menu's child 0 is the start button; under the prompt the tap is ignored and no game
		// begins.
		tap(layer.menuBackground.getChildren().get(0));
		assertFalse("the menu is frozen under the prompt", MainStatus.inGameLayer);
		tap(back);
		assertFalse(dialog.isRunning());
		assertEquals(1, MainStatus.getStage());
		assertTrue(MainStatus.touchEnabled);
		tap(layer.menuBackground.getChildren().get(0));
		assertTrue(MainStatus.inGameLayer);
	}
}
