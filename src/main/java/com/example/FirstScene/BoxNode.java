package com.example.FirstScene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.wushi.MainStatus;
import com.tmd.fiftyfifty.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.a.c.h;
import org.cocos2d.a.c.j;
import org.cocos2d.a.c.k;
import org.cocos2d.e.g;

/**
 * row 0 is the top; boxArray marks filled cells with 1, boxItems holds their items and positions
 * their screen points
 */
public class BoxNode extends org.cocos2d.e.d
{
	private String TAG = BoxNode.class.getSimpleName();
	private FirstLayer layer;
	private SharedPreferences prefs;
	private org.cocos2d.i.e screenSize;
	private Activity activity;
	private g frameCache;
	private GameOverLayer gameOverLayer;
	
	public SpriteItem boxInfo;
	
	public List pendingActions;
	public int fallTimer;
	public int currentType;
	public int nextType;
	public String currentImage;
	public String nextImage;
	
	public BoxNode(FirstLayer layer)
	{
		this.layer = layer;
		activity = org.cocos2d.e.b.g().b();
		screenSize = org.cocos2d.e.b.g().h();
		frameCache = g.a();
		prefs = activity.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		// a negative fallTimer pauses AllControl
		fallTimer = -1;
		currentType = -1;
		nextType = -1;
		if (pendingActions == null) pendingActions = new ArrayList();
		else pendingActions.clear();
	}// construct
	
	/**
	 * runs each tick while fallTimer >= 0; 3 turns on fast mode, 1 moves left, 2 moves right
	 */
	public void AllControl(float diff)
	{
		if (fallTimer < 0) return;
		synchronized(this)
		{
			fallTimer++;
		}
		// process key presses, works like messages
		for (int i = 0; i < pendingActions.size(); ++i)
		{
			// only the newest key press is handled
			i = pendingActions.size() - 1;
			// since i now equals the last index, the loop body runs at most once per tick
			if ((Integer)(pendingActions.get(pendingActions.size() - 1)) == 3) MainStatus.fastMode = true;
			else if ((Integer)(pendingActions.get(pendingActions.size() - 1)) == 1)
			{
				boolean blocked = false;
				if (boxInfo.colIndex - 1 < 0) // over the left boundry
					blocked = true;
				// there is an object in that position
				if (blocked == false && layer.boxArray[boxInfo.rowIndex][boxInfo.colIndex - 1] == 1)
					blocked = true;
				if (blocked == false)
				{
					boxInfo.colIndex -= 1;
					boxInfo.sprite.b(layer.positions[boxInfo.rowIndex][boxInfo.colIndex]);
				}
			}// do a left movement
			else if ((Integer)(pendingActions.get(pendingActions.size() - 1)) == 2)
			{
				boolean blocked = false;
				if (boxInfo.colIndex + 1 >= layer.positions[0].length) // over the right boundry
					blocked = true;
				if (blocked == false && layer.boxArray[boxInfo.rowIndex][boxInfo.colIndex + 1] == 1)
					blocked = true;
				if (blocked == false)
				{
					boxInfo.colIndex += 1;
					boxInfo.sprite.b(layer.positions[boxInfo.rowIndex][boxInfo.colIndex]);
				}
			}// do a right movement
		}// for
		// older queued presses are dropped along with the newest
		pendingActions.clear();
		// fallTimer counts ticks since the last drop and restarts at 0 after each drop
		if (MainStatus.isFallDue(fallTimer)) // do some falling
		{
			synchronized(this)
			{
				fallTimer = 0;
			}
			boolean blocked = false;
			// blocked on the bottom row or when the cell below is filled
			if (boxInfo.rowIndex + 1 == layer.positions.length) blocked = true;
			if (blocked == false && layer.boxArray[boxInfo.rowIndex + 1][boxInfo.colIndex] == 1)
				blocked = true;
			if (blocked == false)
			{
				// drop one unit
				boxInfo.rowIndex += 1;
				boxInfo.sprite.b(layer.positions[boxInfo.rowIndex][boxInfo.colIndex]);
			}
			else// lowest
			{
				if (MainStatus.fastMode) MainStatus.fastMode = false;
				// stop falling
				fallTimer = -1;
				// lock form
				synchronized(layer)
				{
					layer.boxArray[boxInfo.rowIndex][boxInfo.colIndex] = 1;
					layer.boxItems[boxInfo.rowIndex][boxInfo.colIndex] = boxInfo;
					// add the box value to the score
					MainStatus.score += MainStatus.boxValues[boxInfo.boxType];
					layer.scoreLabel.a((CharSequence) String.valueOf(MainStatus.score));
					// update the level from the score
					MainStatus.difficulty = MainStatus.levelIndexOf(MainStatus.score) + 1;
				}
				x();
				// immediate check for possible full line
				int posI = boxInfo.rowIndex; // the row index
				int posJ = boxInfo.colIndex; // the column index
				Log.d(TAG, "posI: " + posI + " ,posJ: " + posJ);
				int sum = 0; // the sum when we move row by row
				int j = 0; // our position in row
				int startj = 0; // the starting column we want to examine
				int count = 0; // how many elements we have actually traveled
				boolean rowSucceed = false;
				// slide a start column across the landed row; a gap resets the run, and five
				// filled cells in a row match only when their values sum to 50, e.g. 5+10+15+10+10
				SpriteItem[] removeItems = new SpriteItem[5];
				// first, row check
				for (startj = 0; startj < layer.boxArray[0].length; ++startj)
				{
					count = 0;
					// determine a range
					sum = 0;
					for (j = startj; j < layer.boxArray[0].length; ++j)
					{
						if (layer.boxArray[posI][j] == 1)
						{
							removeItems[count] = layer.boxItems[posI][j];
							count += 1;
							sum += MainStatus.boxValues[layer.boxItems[posI][j].boxType];
							// stopping at five keeps count within removeItems
							if (count == 5)
							{
								if (sum == 50)
									rowSucceed = true;
								break;
							}// ends at least
						}// has a block
						else // move on
						{
							if (count != 0) // an ending position
							{
								// reset variables 
								sum = 0;
								count = 0;
								removeItems = new SpriteItem[5];
							}// met an ending
						}
					}// inner
					if (rowSucceed) // jump our of outter
						break;
					else
						removeItems = new SpriteItem[5];
				}// row outter
				// second, column check
				SpriteItem[] columnRemoveItems = new SpriteItem[5];
				boolean columnSucceed = false;
				int i = 0;
				int starti = 0;
				count = 0;
				for (starti = 0; starti < layer.boxArray.length; ++starti)
				{
					count = 0;
					sum = 0;
					for (i = starti; i < layer.boxArray.length; ++i)
					{
						if (layer.boxArray[i][posJ] == 1)
						{
							columnRemoveItems[count] = layer.boxItems[i][posJ];
							count += 1;
							sum += MainStatus.boxValues[layer.boxItems[i][posJ].boxType];
							if (count == 5)
							{
								if (sum == 50)
									columnSucceed = true;
								break;
							}
						} 
					}// inner
					if (columnSucceed)
						break;
					else
						columnRemoveItems = new SpriteItem[5];
				}// column check
				boolean removable = false;
				// we have a possible removal of something
				if (rowSucceed == true || columnSucceed == true)
					removable = true;
				// a box in both a row and a column match scores 1000; the column animation drops
				// the shared box so only the row removal clears it
				if (columnSucceed && rowSucceed)
				{
					MainStatus.score += 1000;
					layer.scoreLabel.a((CharSequence) String.valueOf(MainStatus.score));
					animateMatch(columnRemoveItems, posI, posJ, 1);
					animateMatch(removeItems, posI, posJ, 2);
				}
				else if (rowSucceed)
				{
					// a single match scores 200 on top of the box value
					MainStatus.score += 200;
					layer.scoreLabel.a((CharSequence) String.valueOf(MainStatus.score));
					animateMatch(removeItems, posI, posJ, 0);
				}
				else if (columnSucceed)
				{
					MainStatus.score += 200;
					layer.scoreLabel.a((CharSequence) String.valueOf(MainStatus.score));
					animateMatch(columnRemoveItems, posI, posJ, 0);
				}
				// with no match the next box is prepared here; after a row match or single column
				// match, doRemove prepares it once the animation ends. Landing in row 0 ends the
				// game
				if (removable == false)
				{
					w();
					if (pendingActions != null) pendingActions.clear();					
					boolean gameOver = boxInfo.rowIndex <= 0;			
					if (gameOver)
					{
						x();
						gameOverLayer = new GameOverLayer(layer, org.cocos2d.i.i.a(255, 255, 255, 255));
						layer.a(gameOverLayer, 1000);
					}
					else
						prepareNextBox();
				}
			}
		}// find next movement
	}// control update

	/**
	 * AllControl is referenced by name, so renaming the method means changing these strings
	 */
	public final void scheduleUpdate()
	{
		a("AllControl", 0.05f);
	}
	
	public final void unscheduleUpdate()
	{
		a("AllControl");
	}
	
	/**
	 * clears cells without shifting anything above them; null entries are skipped
	 */
	public void removeShu(Object sender, Object data)
	{
		Log.d(TAG, "AAAAA");
		SpriteItem[] removeItems = (SpriteItem[]) data;
		int j = 0;
		for (j = 0; j < removeItems.length; ++j)
		{
			if (removeItems[j] != null)
			{
				layer.boxArray[removeItems[j].rowIndex][removeItems[j].colIndex] = 0;
				layer.boxItems[removeItems[j].rowIndex][removeItems[j].colIndex].sprite.v();
				layer.boxItems[removeItems[j].rowIndex][removeItems[j].colIndex] = null;
			}// not a null element
		}// remove every single thing
	}
	
	/**
	 * called by name from animateMatch, so it must stay public with this signature
	 */
	public void doRemove(Object sender, Object data)
	{
		((org.cocos2d.e.e) sender).a(0);
		if (prefs.getBoolean("isOpenVoice", true))
			org.cocos2d.g.a.a().b(activity, R.raw.xiaochu);       
		int i = 0;
		int j = 0;
		System.out.print("array boxArray beforeremove" + "---------------------");
		for (i = 0; i < layer.boxArray.length; ++i)
		{
			System.out.print("array boxArray beforeremove : ");
			for (j = 0; j < layer.boxArray[i].length; ++j)
			{
				System.out.print(layer.boxArray[i][j] + "\t");
			}
			System.out.print("\n");
		}
		System.out.print("array boxInfo beforeremove" + "---------------------");
		for (i = 0; i < layer.boxItems.length; ++i)
		{
			System.out.print("array boxInfo beforeremove : ");
			for (j = 0; j < layer.boxItems[i].length; ++j)
			{
				if (layer.boxItems[i][j] == null)
					System.out.print("0\t");
				else
					System.out.print("1\t");
			}
			System.out.print("\n");
		}
		SpriteItem[] removeItems = (SpriteItem[]) data;
		Log.d(TAG, "array removeItems : ");
		for (j = 0; j < removeItems.length; ++j)
		{
			if (removeItems[j] != null)
			{
				Log.d(TAG, "array removeItems i: " + j + " ,posi: " + removeItems[j].rowIndex + " ,posj: " + removeItems[j].colIndex);
				layer.boxArray[removeItems[j].rowIndex][removeItems[j].colIndex] = 0;
				layer.boxItems[removeItems[j].rowIndex][removeItems[j].colIndex].sprite.v();
				layer.boxItems[removeItems[j].rowIndex][removeItems[j].colIndex] = null;
			}// not a null element
			else		
				System.out.print("0\t");
		}// remove every single thing
		System.out.print("\n");
		// a horizontal match lets everything above it drop one row
		boolean isHengLine = removeItems[0].rowIndex == removeItems[1].rowIndex;
		if (isHengLine)
		{
			int k;
			// walk up from the cleared row, copying each cell down one row and raising its
			// rowIndex; row 0 in those columns is emptied
			for (k = removeItems[0].rowIndex; k >= 0; --k)
				if (k - 1 >= 0)// within range
				{
					for (j = 0; j < removeItems.length; ++j)
					{
						layer.boxArray[k][removeItems[j].colIndex] = layer.boxArray[k - 1][removeItems[j].colIndex];
						layer.boxItems[k][removeItems[j].colIndex] = layer.boxItems[k - 1][removeItems[j].colIndex];
						if (layer.boxItems[k][removeItems[j].colIndex] != null)
						{
							layer.boxItems[k][removeItems[j].colIndex].rowIndex += 1;
							layer.boxItems[k][removeItems[j].colIndex].sprite.b(layer.positions[layer.boxItems[k][removeItems[j].colIndex].rowIndex][layer.boxItems[k][removeItems[j].colIndex].colIndex]);
						}
					}// copy
				}// if
				else
				{
					for (j = 0; j < removeItems.length; ++j)
					{
						layer.boxArray[k][removeItems[j].colIndex] = 0;
						layer.boxItems[k][removeItems[j].colIndex] = null;
					}// remove
				}// else
		}
		System.out.print("array boxArray afterremove" + "---------------------");
		for (i = 0; i < layer.boxArray.length; ++i)
		{
			System.out.print("array boxArray afterremove : ");
			for (j = 0; j < layer.boxArray[i].length; ++j)
			{
				System.out.print(layer.boxArray[i][j] + "\t");
			}
			System.out.print("\n");
		}
		System.out.print("array boxInfo afterremove" + "---------------------");
		for (i = 0; i < layer.boxItems.length; ++i)
		{
			System.out.print("array boxInfo afterremove : ");
			for (j = 0; j < layer.boxItems[i].length; ++j)
			{
				if (layer.boxItems[i][j] == null)
					System.out.print("0\t");
				else
					System.out.print("1\t");
			}
			System.out.print("\n");
		}
		w(); 
		if (pendingActions != null) pendingActions.clear();
		prepareNextBox();		
	}
	
	/**
	 * on the first call both current and next are picked; after that next becomes current and a
	 * new next is picked. Types with imageCounts 2 get one of two images, e.g. label + "1.png" or
	 * label + "2.png"
	 */
	public final void prepareNextBox()
	{
		if (nextType == -1)
		{
			nextType = pickRandomType();
			if (MainStatus.imageCounts[nextType] == 2)
			{
				int imageIndex = (int)(Math.random() * 2) + 1; 
				nextImage = MainStatus.imagePrefixes[nextType] + imageIndex + ".png";
			}
			else
			{
				nextImage = MainStatus.imagePrefixes[nextType] + ".png";
			}
		}
					currentType = nextType;
					currentImage = nextImage;
		
		nextType = pickRandomType();
		if (MainStatus.imageCounts[nextType] == 2)
		{
			int imageIndex = (int)(Math.random() * 2) + 1; 
			nextImage = MainStatus.imagePrefixes[nextType] + imageIndex + ".png";
		}
		else
		{
			nextImage = MainStatus.imagePrefixes[nextType] + ".png";
		}
		layer.nextBoxSprite.b(frameCache.c(nextImage));
		boxInfo = new SpriteItem(layer, currentType, currentImage);
		synchronized(this)
		{
			// falling restarts only once boxInfo is set
			fallTimer = 0;
		}
	}
	
	/**
	 * finds the landed box, then delays the others 0.2 s per step outward from it on each side,
	 * e.g. landed at index 1: indices 4, 3, 2 get 0.2, 0.4, 0.6 s and index 0 gets 0.2 s, so
	 * totalSteps is 4 (0.8 s)
	 */
	private void animateMatch(SpriteItem[] removeItems, int posi, int posj, int direction)
	{
		Log.d(TAG, "NumberNumberNumberNumber: ");
		int firstChainSteps = 0;
		int landedIndex = 0;
		// a single vertical match uses the last entry instead of searching
		if (direction != 0 || removeItems[0].colIndex != removeItems[1].colIndex)
		{
			// find the box that has just landed
			for (landedIndex = 0; landedIndex < removeItems.length; ++landedIndex)
			{
				if (removeItems[landedIndex].rowIndex == posi && removeItems[landedIndex].colIndex == posj)
					break;
			}
			if (landedIndex >= removeItems.length)
				landedIndex = -1;
		}
		else landedIndex = removeItems.length - 1;
		Log.d(TAG, "Number1: " + landedIndex);
		int step = 1;
		int m = 0;
		for (m = removeItems.length - 1; m > landedIndex; --m)
		{
			removeItems[m].sprite.a(j.a(org.cocos2d.a.c.a.c(0.2f * step), k.g()));
			step += 1;
		}
		// remember the delay reached by the first chain
		firstChainSteps = step;
		step = 1;
		for (m = 0; m < landedIndex; ++m)
		{
			removeItems[m].sprite.a(j.a(org.cocos2d.a.c.a.c(0.2f * step), k.g()));
			step += 1;
		}
		// wait for the longer of the two chains
		int totalSteps = 0;
		if (step >= firstChainSteps) totalSteps = step;
		else totalSteps = firstChainSteps;
		// directions 0 and 2 show the 50 or 100 image at the landed box, and doRemove runs at the
		// end of that sequence
		if (direction != 1)
		{
			org.cocos2d.a.c.b fadeIn = org.cocos2d.a.c.b.c(0.6f);
			org.cocos2d.a.c.c fadeOut = org.cocos2d.a.c.c.g();
			org.cocos2d.a.a.b shake = j.a
			(
				h.a(0.1f, -20.0f),
				h.a(0.2f, 20.0f),
				h.a(0.2f, -20.0f),
				h.a(0.1f, 0f)
			);
			if (direction == 2)
				layer.bonusSprite.b(frameCache.c("100.png"));
			else if (direction == 0)
				layer.bonusSprite.b(frameCache.c("50.png"));
			Log.d(TAG, "Number: " + landedIndex);
			layer.bonusSprite.b(removeItems[landedIndex].sprite.n());
			layer.bonusSprite.a(j.a(org.cocos2d.a.c.a.c(0.2f * totalSteps), fadeIn, org.cocos2d.a.b.c.a(this, "doRemove", removeItems)));
			removeItems[landedIndex].sprite.a(j.a(org.cocos2d.a.c.a.c(0.2f * totalSteps), fadeOut));
			removeItems[landedIndex].sprite.a(j.a(org.cocos2d.a.c.a.c(0.2f * totalSteps), shake));
			layer.bonusSprite.a(j.a(org.cocos2d.a.c.a.c(totalSteps * 0.2f), shake.e()));
		}
		else
		{
			// the landed box is left out so the row removal clears it
			removeItems[landedIndex] = null;   
			a(j.a(k.g(), org.cocos2d.a.c.a.c(totalSteps * 0.2f), 
				org.cocos2d.a.b.c.a(this, "removeShu", removeItems)));
		}	
	}
	
	/**
	 * picks 0 to 3 from cumulative weights, e.g. weights 0.4, 0.3, 0.2 give 0 up to 0.4, 1 up to
	 * 0.7, 2 up to 0.9, else 3
	 */
	private static int pickRandomType()
	{
		int type = 0;
		double dice = Math.random();
		if (dice >= 0 && dice <= MainStatus.weights[0]) type = 0;
		else if (dice >= MainStatus.weights[0] && dice <= MainStatus.weights[0] + MainStatus.weights[1]) type = 1;
		else if (dice >= MainStatus.weights[0] + MainStatus.weights[1] && dice <= MainStatus.weights[0] + MainStatus.weights[1] + MainStatus.weights[2]) type = 2;
		else if (dice >= MainStatus.weights[0] + MainStatus.weights[1] + MainStatus.weights[2] && dice <= 1.0) type = 3;
		return type;
	}

	@Override
	public final void a() {
		super.a();
	}

	@Override
	public final void b() {
		super.b();
	}

}
