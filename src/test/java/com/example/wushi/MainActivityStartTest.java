/*
 * Starts the app with a saved best of 1234 and checks that the menu shows it and runs at stage 1.
 */
package com.example.wushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity runs its scene until the menu is built, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest extends Harness {
	@Test
	public void startsOnTheMenu() throws Exception {
		prefs().edit().putInt("hightScore", 1234).commit();
		start();
		assertEquals("1234", layer.highScoreLabel.getString());
		assertTrue(layer.menuBackground.isRunning());
		assertEquals(1, MainStatus.getStage());
		// '3' sits at index 2 and is 3 places after '0'; at 30 a place, that gives 90.
		assertEquals("digit 3 of number02.png", 90, layer.highScoreLabel.getCells().get(2).a.a, 0);
		System.out.println("Menu on " + layer.menuBackground.getTexture().getName() + ": high score "
				+ layer.highScoreLabel.getString() + ", buttons "
				+ ((org.cocos2d.e.e) layer.menuBackground.getChildren().get(0)).getTexture().getName() + " and "
				+ layer.paiMingButton.getTexture().getName());
	}
}
