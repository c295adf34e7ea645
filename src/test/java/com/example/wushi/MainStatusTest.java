/*
 * Checks MainStatus's rules directly, without an activity: when a falling box is due to drop,
 * which rank a score reaches, and whose touches pass.
 */
package com.example.wushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the layers rest on: when a box drops, the ranks, which layer takes touches. */
@RunWith(RobolectricTestRunner.class)
public class MainStatusTest {
	@Test
	public void dropNeedsTwoTicksFastElseFewerAsDifficultyGrows() {
		MainStatus.fastMode = true;
		// In fast mode a drop is due on tick 2, not tick 1.
		assertFalse(MainStatus.isFallDue(1));
		assertTrue(MainStatus.isFallDue(2));
		MainStatus.fastMode = false;
		// At difficulty 4 a drop is due at 16; difficulty 20 stops at 10.
		MainStatus.difficulty = 4;
		assertFalse(MainStatus.isFallDue(15));
		assertTrue(MainStatus.isFallDue(16));
		MainStatus.difficulty = 20;
		assertFalse("never under half", MainStatus.isFallDue(9));
		assertTrue(MainStatus.isFallDue(10));
		// The static state is set back so later tests start at difficulty 0.
		MainStatus.difficulty = 0;
	}

	@Test
	public void rankIsTheHighestThresholdReached() {
		// Below 1000 there is no rank, 1000 is rank 0, and 60000 reaches the last, index 9.
		assertEquals(-1, MainStatus.levelIndexOf(999));
		assertEquals(0, MainStatus.levelIndexOf(1000));
		assertEquals(2, MainStatus.levelIndexOf(6500));
		assertEquals(9, MainStatus.levelIndexOf(60000));
	}

	@Test
	public void onlyTheStagesLayerTakesTouches() {
		MainStatus.setStage(3);
		assertTrue(MainStatus.getInstance().canTouchLayer(3));
		assertFalse(MainStatus.getInstance().canTouchLayer(1));
		// Stage 5 blocks every layer, as the exit prompt needs.
		MainStatus.setStage(5);
		for (int layer = 1; layer <= 5; layer++)
			assertFalse(MainStatus.getInstance().canTouchLayer(layer));
		MainStatus.setStage(1);
		MainStatus.touchEnabled = false;
		assertFalse(MainStatus.getInstance().canTouchLayer(1));
		MainStatus.touchEnabled = true;
	}
}
