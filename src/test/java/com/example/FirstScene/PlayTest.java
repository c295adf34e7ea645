/*
 * Plays whole games through MainActivity's real frame loop and taps, checking falling, moving,
 * landing, clearing, scoring, game over, pause and the exit prompt. Most tests start a game and
 * then set the board up by hand: place() writes a landed box into both boxArray and boxItems, and
 * falling() swaps in a chosen falling box, so a single drop lands where the test wants it.
 * dropAndWaitForNext taps drop and waits until BoxNode holds a new falling box, and the assertions
 * that follow rely on the landing and the score being settled by then.
 */
package com.example.FirstScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.wushi.Harness;
import com.example.wushi.MainStatus;

import org.cocos2d.e.g;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game played from MainActivity's menu, with taps at the places the nodes give. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends Harness {
	/**
	 * Type indices into MainStatus's per-type arrays; the sums the tests build assume their
	 * values, for example 10 + 5 + 15 + 10 + 10 = 50.
	 */
	static final int V5 = 0, V10 = 1, V15 = 2, V20 = 3;

	private BoxNode game() {
		return layer.gameLayer;
	}

	/**
	 * Taps the menu's start button and checks that the play screen has replaced the menu.
	 */
	private void startGame() throws Exception {
		start();
		tap(layer.startButton);
		assertTrue(MainStatus.inGameLayer);
		assertTrue(layer.playLayer.isRunning());
		assertFalse(layer.menuBackground.isRunning());
	}

	private static String image(int type) {
		// Types with two images use the first one ("1.png"); the others have a single image.
		return MainStatus.imagePrefixes[type] + (MainStatus.imageCounts[type] == 2 ? "1.png" : ".png");
	}

	/** A landed box of that type in that cell. */
	private SpriteItem place(int row, int column, int type) {
		// Writes straight into the grids BoxNode reads, skipping the fall, so a test can build any
		// board in one step, with the sprite at the cell's centre from positions.
		SpriteItem item = new SpriteItem(layer, type, image(type));
		item.rowIndex = row;
		item.colIndex = column;
		item.sprite.b(layer.positions[row][column]);
		// Both grids must agree: boxArray marks the cell as filled and boxItems holds its item.
		layer.boxArray[row][column] = 1;
		layer.boxItems[row][column] = item;
		return item;
	}

	/** Puts a falling box of that type in place of the one falling, in row 0 of that column. */
	private SpriteItem falling(int column, int type) {
		// The old falling box's sprite is taken off first; the new box starts in row 0 of the
		// chosen column and is the one that later taps move.
		game().boxInfo.sprite.v();
		SpriteItem item = new SpriteItem(layer, type, image(type));
		item.colIndex = column;
		item.sprite.b(layer.positions[0][column]);
		game().boxInfo = item;
		return item;
	}

	/** Drops the falling box and waits for the next one. */
	private void dropAndWaitForNext() throws Exception {
		SpriteItem dropped = game().boxInfo;
		tap(layer.dropButton);
		// The landing is finished once BoxNode holds a different falling box.
		until(() -> game().boxInfo != dropped);
	}

	@Test
	public void boxFallsMovesAndDropsFast() throws Exception {
		startGame();
		SpriteItem box = game().boxInfo;
		assertEquals(0, box.rowIndex);
		assertEquals(3, box.colIndex);
		assertEquals(layer.positions[0][3].a, box.sprite.n().a, 0.01);
		// At the start a box falls one row every 20 ticks; at the 0.1 s for the two fast ticks
		// asserted below, that is 1 s, so 1.5 s gives one row and not two.
		run(1.5);
		assertEquals("a row in 20 ticks at the start", 1, box.rowIndex);
		assertEquals(layer.positions[1][3].b, box.sprite.n().b, 0.01);

		// The box starts in column 3: one left gives 2, three more reach 0, and the last of those
		// is refused.
		tap(layer.leftButton);
		assertEquals(2, box.colIndex);
		tap(layer.leftButton);
		tap(layer.leftButton);
		tap(layer.leftButton);
		assertEquals("the left wall stops it", 0, box.colIndex);
		// A landed box beside it in column 1 blocks the move to the right.
		place(box.rowIndex, 1, V20);
		tap(layer.rightButton);
		assertEquals("a filled cell stops it", 0, box.colIndex);

		// The preview is remembered so it can be checked against the box that falls next.
		String next = game().nextImage;
		int row = box.rowIndex;
		tap(layer.dropButton);
		assertTrue(MainStatus.fastMode);
		run(0.5);
		// 0.5 s is five fast rows at 0.1 s each; asserting three leaves room for timing.
		assertTrue("fast mode falls a row in 0.1 s", box.rowIndex >= row + 3);
		until(() -> game().boxInfo != box);
		assertEquals(FirstLayer.ROWS - 1, box.rowIndex);
		assertEquals(1, layer.boxArray[FirstLayer.ROWS - 1][0]);
		assertSame(box, layer.boxItems[FirstLayer.ROWS - 1][0]);
		assertFalse(MainStatus.fastMode);
		// Landing alone scores the box's own value, and fast mode ends with the landing.
		assertEquals(MainStatus.boxValues[box.boxType], MainStatus.score);
		assertEquals(String.valueOf(MainStatus.score), layer.scoreLabel.getString());
		assertEquals("the next box falls", next, game().currentImage);
		assertEquals(3, game().boxInfo.colIndex);
		assertSame(g.a().c(game().nextImage), layer.nextBoxSprite.getDisplayFrame());
	}

	@Test
	public void fiveInARowSummingTo50ClearAndWhatStoodAboveMovesDown() throws Exception {
		startGame();
		int bottom = FirstLayer.ROWS - 1;
		// Columns 0–3 hold 10, 5, 15 and 10, and the falling 10 in column 4 makes five in a row
		// that sum to 50.
		SpriteItem[] row = { place(bottom, 0, V10), place(bottom, 1, V5), place(bottom, 2, V15),
				place(bottom, 3, V10) };
		SpriteItem above = place(bottom - 1, 1, V20);
		SpriteItem box = falling(4, V10);
		dropAndWaitForNext();
		// The score is 10 for the landing plus 200 for the clear.
		assertEquals(10 + 200, MainStatus.score);
		assertEquals("210", layer.scoreLabel.getString());
		assertSame(g.a().c("50.png"), layer.bonusSprite.getDisplayFrame());
		assertEquals("the bonus faded in, then hides", 0, layer.bonusSprite.getOpacity());
		for (SpriteItem cleared : row)
			assertFalse(cleared.sprite.isRunning());
		assertFalse(box.sprite.isRunning());
		// The 20 above column 1 moves into the cleared bottom row and is left as the only box.
		assertSame(above, layer.boxItems[bottom][1]);
		assertEquals(bottom, above.rowIndex);
		assertEquals(layer.positions[bottom][1].b, above.sprite.n().b, 0.01);
		assertEquals(0, layer.boxArray[bottom - 1][1]);
		int filled = 0;
		for (int[] cells : layer.boxArray)
			for (int cell : cells)
				filled += cell;
		assertEquals(1, filled);
	}

	@Test
	public void fiveStackedSummingTo50Clear() throws Exception {
		startGame();
		int bottom = FirstLayer.ROWS - 1;
		// Four 10s are stacked from the bottom of column 3, and the fifth lands on top: 50 in a
		// column scores the same 10 + 200.
		for (int k = 0; k < 4; k++)
			place(bottom - k, 3, V10);
		falling(3, V10);
		dropAndWaitForNext();
		assertEquals(210, MainStatus.score);
		for (int[] cells : layer.boxArray)
			assertEquals(0, cells[3]);
	}

	@Test
	public void aBoxEndingARowAndAColumnClearsBothFor1000() throws Exception {
		startGame();
		// Column 4 gets four 10s from the bottom and row ROWS − 5 gets 10s in columns 0–3, so the
		// box landing at row ROWS − 5, column 4 completes both lines at once.
		for (int k = 0; k < 4; k++) {
			place(FirstLayer.ROWS - 1 - k, 4, V10);
			place(FirstLayer.ROWS - 5, k, V10);
		}
		falling(4, V10);
		dropAndWaitForNext();
		// Extra time lets the double clear finish before the board is read.
		run(2);
		assertEquals(10 + 1000, MainStatus.score);
		assertSame(g.a().c("100.png"), layer.bonusSprite.getDisplayFrame());
		for (int[] cells : layer.boxArray)
			for (int cell : cells)
				assertEquals(0, cell);
	}

	@Test
	public void aDragIsNoTap() throws Exception {
		startGame();
		SpriteItem box = game().boxInfo;
		float[] p = screenPoint(layer.playLayer, layer.leftButton.n());
		// Press on the left button, move 11 to the right, then release 1 from the start point; the
		// 5 ms wait passes the 2 ms floor and the release is still on the button, so only the drag
		// of 11 > 10 can stop the tap.
		touch(android.view.MotionEvent.ACTION_DOWN, p[0], p[1]);
		touch(android.view.MotionEvent.ACTION_MOVE, p[0] + 11, p[1]);
		Thread.sleep(5);
		touch(android.view.MotionEvent.ACTION_UP, p[0] + 1, p[1]);
		run(0.1);
		assertEquals(3, box.colIndex);
	}

	@Test
	public void fiveNotSummingTo50OrBrokenByAGapStay() throws Exception {
		startGame();
		int bottom = FirstLayer.ROWS - 1;
		// The bottom row reads 10, 10, gap, 10, 10, 10, with the falling 5 landing in column 6;
		// the gap at column 2 splits the row, so only the landing's 5 is scored.
		place(bottom, 0, V10);
		place(bottom, 1, V10);
		place(bottom, 3, V10);
		place(bottom, 4, V10);
		place(bottom, 5, V10);
		falling(6, V5);
		dropAndWaitForNext();
		assertEquals("a gap breaks the line and 45 is no match", 5, MainStatus.score);
		assertEquals(1, layer.boxArray[bottom][6]);
	}

	@Test
	public void aBoxLockingInRowZeroEndsTheGameAndATapStartsAFreshOne() throws Exception {
		// A saved best of 1000, so the game's 6505 must replace it.
		prefs().edit().putInt("hightScore", 1000).commit();
		startGame();
		// Column 3 is filled from row 1 down, so the next box there can only lock in row 0.
		for (int k = 1; k < FirstLayer.ROWS; k++)
			place(k, 3, V20);
		MainStatus.score = 6500;
		falling(3, V5);
		tap(layer.dropButton);
		until(() -> MainStatus.getStage() == 4);
		GameOverLayer over = null;
		for (org.cocos2d.e.d child : layer.getChildren())
			if (child instanceof GameOverLayer)
				over = (GameOverLayer) child;
		GameOverLayer shown = over;
		// GameOverLayer caches its images on its own thread, so the test waits for the cache and
		// its three children.
		until(() -> shown.cacheLoaded && shown.getChildren().size() == 3);
		org.cocos2d.e.e rank = (org.cocos2d.e.e) over.getChildren().get(2);
		// 6505 reaches rank index 2, matching levelIndexOf(6500) being 2 in MainStatusTest.
		assertSame("rank 3 for 6505", g.a().c("xuecan.png"), rank.getDisplayFrame());
		assertEquals("6505", ((org.cocos2d.e.c) over.getChildren().get(1)).getString());

		// A tap anywhere closes the game-over screen and starts a fresh game; 6505 is saved as
		// lastScore and, being higher than 1000, as hightScore.
		tapAt(10, 10);
		assertFalse(over.isRunning());
		assertEquals(1, MainStatus.getStage());
		assertEquals(6505, prefs().getInt("lastScore", 0));
		assertEquals(6505, prefs().getInt("hightScore", 0));
		assertEquals("6505", layer.highScoreLabel.getString());
		assertEquals(0, MainStatus.score);
		assertEquals(0, layer.boxArray[1][3]);
		SpriteItem box = game().boxInfo;
		run(1.5);
		assertEquals("the fresh game falls", 1, box.rowIndex);
	}

	@Test
	public void pauseStopsTheBoxAndContinueMusicAndReplayWork() throws Exception {
		startGame();
		SpriteItem box = game().boxInfo;
		tap(layer.pauseButton);
		PauseLayer pause = (PauseLayer) layer.getChildren().get(layer.getChildren().size() - 1);
		// The pause layer's touches pass once canTouchLayer(2) holds; taps before that would be
		// ignored.
		until(() -> MainStatus.getInstance().canTouchLayer(2));
		run(2);
		assertEquals("paused", 0, box.rowIndex);
		// Items of the pause menu by index: 1 music, 3 continue, 5 replay.
		org.cocos2d.e.d menu = pause.getChildren().get(0).getChildren().get(0);
		org.cocos2d.e.e music = (org.cocos2d.e.e) menu.getChildren().get(1);
		// Music toggles the saved "isOpenMusic" flag, its frame and the music itself, and the
		// second tap undoes each.
		tap(music);
		assertFalse(prefs().getBoolean("isOpenMusic", true));
		assertSame(g.a().c("music03.png"), music.getDisplayFrame());
		assertTrue(org.cocos2d.g.a.a().isMusicPaused());
		tap(music);
		assertTrue(prefs().getBoolean("isOpenMusic", false));
		assertSame(g.a().c("music02.png"), music.getDisplayFrame());

		tap(menu.getChildren().get(3));
		until(() -> !pause.isRunning());
		assertEquals(1, MainStatus.getStage());
		run(1.5);
		assertTrue("falls again", box.rowIndex >= 1);

		// A non-zero score, so the replay's reset to 0 shows.
		MainStatus.score = 300;
		tap(layer.pauseButton);
		PauseLayer again = (PauseLayer) layer.getChildren().get(layer.getChildren().size() - 1);
		until(() -> MainStatus.getInstance().canTouchLayer(2));
		tap(again.getChildren().get(0).getChildren().get(0).getChildren().get(5));
		until(() -> !again.isRunning());
		assertEquals(0, MainStatus.score);
		// The replay went through restartGame: the old box is gone and a new one falls.
		assertFalse(box.sprite.isRunning());
		assertNotSame(box, game().boxInfo);
	}

	@Test
	public void backKeyPromptFreezesPlayBackResumesLeaveReturnsToMenu() throws Exception {
		startGame();
		SpriteItem box = game().boxInfo;
		// A second back key while the prompt is up; showExitDialog refuses it at stage 5.
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		int dialogs = 0;
		for (org.cocos2d.e.d child : layer.getChildren())
			if (child instanceof com.example.wushi.ExitDialog)
				dialogs++;
		assertEquals("one prompt at a time", 1, dialogs);
		org.cocos2d.e.d dialog = layer.getChildren().get(layer.getChildren().size() - 1);
		until(() -> dialog.getChildren().size() == 1);
		run(2);
		assertEquals("frozen", 0, box.rowIndex);
		org.cocos2d.e.d panel = dialog.getChildren().get(0);
		// Panel child 1 is back: the prompt closes, the stage returns to 1 and the box falls
		// again.
		tap(panel.getChildren().get(1));
		assertFalse(dialog.isRunning());
		assertEquals(1, MainStatus.getStage());
		run(1.5);
		assertTrue("falls again", box.rowIndex >= 1);

		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		org.cocos2d.e.d leave = layer.getChildren().get(layer.getChildren().size() - 1);
		until(() -> leave.getChildren().size() == 1);
		// Child 0 is leave: backToMenu stops BoxNode's AllControl updates, empties the board and
		// brings back the menu.
		tap(leave.getChildren().get(0).getChildren().get(0));
		assertFalse(MainStatus.inGameLayer);
		assertTrue(layer.menuBackground.isRunning());
		assertFalse(layer.playLayer.isRunning());
		assertNull(game().boxInfo);
		assertFalse(game().isScheduled("AllControl"));
		tap(layer.startButton);
		assertTrue("the menu takes taps again", MainStatus.inGameLayer);
	}
}
