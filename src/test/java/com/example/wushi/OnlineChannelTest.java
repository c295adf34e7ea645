/*
 * Checks how MainActivity reacts to online parameters, to pause and resume, and to the device info
 * request. The online parameters come from a temporary JSON file whose path is put in a system
 * property before start() and cleared after each test. Results are read back from the log messages
 * each part writes.
 */
package com.example.wushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.helper.analytics.AnalyticsHelper;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The channel's online check, the analytics calls and the ads, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class OnlineChannelTest extends Harness {
	@After
	public void clearParameters() {
		// System properties live as long as the JVM, so the next test must not see this test's
		// parameters.
		System.clearProperty("umeng.online.config");
	}

	private static void onlineParameters(String json) throws Exception {
		File file = File.createTempFile("online", ".json");
		// The file is removed when the JVM exits.
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(json);
		writer.close();
		System.setProperty("umeng.online.config", file.getPath());
	}

	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				return true;
		return false;
	}

	@Test
	public void channelOnTurnsOnTheSliderAndThePausePopup() throws Exception {
		onlineParameters("{\"channel_official\":\"1\"}");
		start();
		// Until the online value arrives, the flag is the one read from channel.txt, which is 0.
		assertFalse("channel.txt's flag is 0", activity.channelInfo.channelFlag);
		// adManager appears once the channel is turned on, and by then the flag is true.
		until(() -> activity.adManager != null);
		assertTrue(activity.channelInfo.channelFlag);
		run(0.1);
		assertTrue(logged("XManager", "show slider for channel official"));

		// Starts a game, then taps the play screen's child 3; the pause it opens logs the popup.
		tap(layer.menuBackground.getChildren().get(0));
		org.cocos2d.e.d playLayer = layer.getChildren().get(1);
		tap(playLayer.getChildren().get(3));
		until(() -> MainStatus.getInstance().canTouchLayer(2));
		assertTrue(logged("XManager", "show type 1"));
	}

	@Test
	public void channelOffLeavesTheAdsOff() throws Exception {
		onlineParameters("{\"channel_official\":\"0\"}");
		start();
		// The activity's own log line reports the channel and that it is off, and no ad manager is
		// made.
		until(() -> logged(MainActivity.TAG, "=====cc:official,ee:false"));
		assertNull(activity.adManager);
		assertFalse(logged("XManager", "slider"));
	}

	@Test
	public void pauseAndResumeReachTheAnalytics() throws Exception {
		start();
		// Pausing ends the analytics event and page and pauses the music; resuming starts them
		// again.
		controller.pause();
		assertTrue(logged("MobclickAgent", "event end: game"));
		assertTrue(logged("MobclickAgent", "page end: MainActivity"));
		assertTrue(org.cocos2d.g.a.a().isMusicPaused());
		controller.resume();
		assertTrue(logged("MobclickAgent", "page start: MainActivity"));
		assertTrue(logged("MobclickAgent", "event begin: game"));
		assertFalse(org.cocos2d.g.a.a().isMusicPaused());
	}

	@Test
	public void deviceInfoWithThePhoneStatePermission() throws Exception {
		start();
		// With the phone-state permission granted, device_id is reported and equals the mac value.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		JSONObject info = new JSONObject(AnalyticsHelper.getDeviceInfo());
		assertNotNull(info.getString("device_id"));
		assertEquals(info.getString("mac"), info.getString("device_id"));
	}
}
