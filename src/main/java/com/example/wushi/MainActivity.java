/*
 * Hosts the game: onCreate sets an org.cocos2d.opengl.b view as the content, passes it to the
 * director and hands FirstLayer's scene to the director. It then starts analytics and shows the
 * promo slider through SdkInitTask, either at once or after StartupCheckTask settles channelFlag.
 * The back key opens FirstLayer's exit dialog.
 */
package com.example.wushi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.helper.analytics.AnalyticsHelper;
import com.helper.channel.ChannelInfo;
import com.example.FirstScene.FirstLayer;

public class MainActivity extends Activity {
	final static String TAG = MainActivity.class.getSimpleName();
	private org.cocos2d.opengl.b glView;
	private SharedPreferences prefs;
	com.helper.promo.PromoHelper adManager;
	AnalyticsHelper analyticsHelper;
	ChannelInfo channelInfo;
	static Context appContext;

	final void postToUiThread() {
		runOnUiThread(new SdkInitTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Static so that SdkInitTask can build PromoHelper from it.
		appContext = this;
		glView = new org.cocos2d.opengl.b(this);
		setContentView(glView);

		org.cocos2d.e.b director = org.cocos2d.e.b.g();
		director.a(glView);
		director.d();
		director.f();
		director.e();

		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);

		director.k();

		org.cocos2d.d.c gamePage = FirstLayer.createScene();
		director.a(gamePage);

		channelInfo = new ChannelInfo(this);
		this.analyticsHelper = new AnalyticsHelper(this, channelInfo.channel);
		this.analyticsHelper.getDeviceInfo();
		this.analyticsHelper.initAnalytics();
		// With channelFlag false, StartupCheckTask waits for the online config and may set the
		// flag before posting SdkInitTask; with it true, SdkInitTask is posted at once.
		if (!channelInfo.channelFlag && this.analyticsHelper != null) {

			Thread thread = new Thread(new StartupCheckTask(this));
			thread.start();
		}
		if (channelInfo.channelFlag){
			postToUiThread();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		org.cocos2d.e.b.g().l();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "onKeyDown keyCode:" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is always consumed, and the popup layer held by MainStatus must be a
			// FirstLayer for this cast to work.
			FirstLayer firstLayer = (FirstLayer) MainStatus.getInstance().getPopupLayer();
			firstLayer.showExitDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		analyticsHelper.onPauseTracking();
		org.cocos2d.e.b.g().m();
		// The audio calls on both pause and resume are gated by isOpenMusic, which defaults to
		// true.
		boolean isOpenMusic = prefs.getBoolean("isOpenMusic", true);
		if (isOpenMusic) {
			org.cocos2d.g.a.a().b();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		analyticsHelper.onResumeTracking();
		org.cocos2d.e.b.g().n();
		boolean isOpenMusic = prefs.getBoolean("isOpenMusic", true);
		if (isOpenMusic) {
			org.cocos2d.g.a.a().a(this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
