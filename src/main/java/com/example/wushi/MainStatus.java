package com.example.wushi;

import android.util.Log;

/**
 * this class is a status manage
 */
public class MainStatus {

	/**
	 * stage is static, so this eager instance sets it to 1 at class load. Later setStage calls
	 * replace it.
	 */
	private static MainStatus instance = new MainStatus();
	public static boolean touchEnabled = true;
    public static boolean fastMode = false;
	private static org.cocos2d.d.b popupLayer;
	private static org.cocos2d.d.c gameScene;
    public static final int[] levelThresholds = {1000, 3000, 6000, 10000, 15000, 21000, 28000, 36000, 45000, 55000};
	private static int stage;
	public static float difficulty;
	public static boolean inGameLayer = false;
    public static final String[] xueNames = {"xueshui", "xueM", "xuecan", "xuezha", "xueruo", "xuemin", "xuepi", "xuemo", "xueba", "xueshen"};
    public static final double[] weights = {0.25, 0.25, 0.25, 0.25};
    public static final int[] boxValues = {5, 10, 15, 20};
    public static final int[] imageCounts = {2, 2, 2, 1, 1};
    public static final String[] imagePrefixes = {"5_", "10_", "15_", "20", "50"};
    private String tag = MainStatus.class.getSimpleName();
    public static int score = 0;

	public MainStatus(){
		stage = 1;
	}

	/**
	 * Returns the highest index whose threshold is at most score, or -1 below 1000. For example,
	 * 6500 gives 2 and 60000 gives 9.
	 */
	public static int levelIndexOf(int score) {
        for (int i = levelThresholds.length - 1; i >= 0; i--) {
            if (score >= levelThresholds[i]) {
                return i;
            }
        }
        return -1;
    }
	public static MainStatus getInstance() {
		return instance;
	}
	public static void setPopupLayer(org.cocos2d.d.b popupLayer) {
		MainStatus.popupLayer = popupLayer;
	}
	public static void setGameScene(org.cocos2d.d.c gameScene) {
		MainStatus.gameScene = gameScene;
	}
	/**
	 * judge whether the falling box drops this tick
	 * 
	 * @return is due
	 */
	public static boolean isFallDue(float ticks) {
		// is due
        float weight;
		// Fast mode needs 2 ticks or more. Otherwise weight = 1 - 0.05 * difficulty, never
		// below 0.5. With difficulty 4 the weight is 0.8, so the ticks must reach 16.
		if (fastMode) {
            weight = 0.1f;
		} else {
            weight = 1.0f - (difficulty * 0.05f);
            if (weight < 0.5f) {
                weight = 0.5f;
            }
        }
		return (0.05f * ticks) >= weight;
	}
	public static org.cocos2d.d.c getGameScene() {
		return gameScene;
	}
	public static void setStage(int stage) {
		MainStatus.stage = stage;
	}
	public static org.cocos2d.d.b getPopupLayer() {
		return popupLayer;
	}
	public static int getStage() {
		return stage;
	}


	/**
	 * True only when touch is enabled and the stage equals layerType, for types 1 to 4. Stage 5,
	 * set by ExitDialog, matches none of them.
	 */
	public final boolean canTouchLayer(int layerType) {
		boolean on = false;
		if (touchEnabled) {
			int nowStage = stage;
			Log.d(tag, "getTouchEnableStatus touchedlayer: "+layerType
					+ " ,stagestatus: " + nowStage);
			switch (layerType) {
			case 1:
				on = nowStage == 1 ? true : false;
				break;
			case 2:
				on = nowStage == 2 ? true : false;
				break;
			case 3:
				on = nowStage == 3 ? true : false;
				break;
			case 4:
				on = nowStage == 4 ? true : false;
				break;
			default:
				break;
			}
		}
		return on;
	}
}
