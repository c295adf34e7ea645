/*
 * Wraps analytics SDK calls in static methods that share one context and channel, both set by the
 * constructor. Each tracking call does nothing until a non-null context is stored and while
 * enabled is true. initAnalytics requests online configuration; OnlineConfigListener later stores
 * the result in onlineConfig and sets configLoaded. The pause and resume methods mirror each
 * other, so page, event and session timing stay paired.
 */
package com.helper.analytics;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONObject;

public class AnalyticsHelper 
{
	private static final String		tag = AnalyticsHelper.class.getSimpleName();
	public static boolean			configLoaded;
	private static boolean			enabled = true;
	static JSONObject			onlineConfig;
	private static Context			context;
	private static String			channel = "";
	private static String			eventName = "game";
	private static String			pageName = "MainActivity";
	
	public AnalyticsHelper(Context context, String ch)
	{
		AnalyticsHelper.context = context;
		channel = ch;
		// A new instance marks the config as not yet loaded; it stays false until the listener's
		// onDataReceived runs.
		configLoaded = false;
	}
	
	public static String getOnlineChannel()
	{
		// Returns "" when disabled or before a context exists; otherwise it looks up "channel_"
		// plus the channel, e.g. channel "abc" queries "channel_abc".
		return enabled && context != null ? MobclickAgent.getConfigParams(context, "channel_" + channel) : "";
	}
	
	public static String getDeviceInfo() 
	{
		String deviceInfo = null;
		try 
		{
			final JSONObject json = new JSONObject();
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	        String device_id = telManager.getDeviceId();	
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String macAddress = wifiInfo.getMacAddress();
            json.put("mac", macAddress);
	        // The device id falls back from the telephony id to the MAC address, then to
	        // ANDROID_ID; "mac" always holds the MAC whichever id wins.
	        if(TextUtils.isEmpty(device_id)) 
	        	device_id = macAddress;
	        if(TextUtils.isEmpty(device_id)) 
	        	device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	        json.put("device_id", device_id);
	     	deviceInfo = json.toString();
		}
        catch(Exception e) 
        {
			// Any failure, including a null context before construction, leaves deviceInfo null,
			// so callers get null rather than partial JSON.
			e.printStackTrace();
		}
		return deviceInfo;
	}
	
	public final void initAnalytics()
	{
		if(enabled && context != null)
		{
			// Automatic activity duration tracking is off because pages are reported by hand in
			// onPauseTracking and onResumeTracking.
			MobclickAgent.openActivityDurationTrack(false);
			MobclickAgent.updateOnlineConfig(context);
			UMGameAgent.setOnlineConfigureListener(new OnlineConfigListener(this)); 
			AnalyticsConfig.setChannel(channel);
		}
	}
	
	public static void onPauseTracking()
	{
		if(enabled && context != null)
		{
			// The event and page are ended before onPause, and resume starts them after onResume,
			// in reverse order.
			MobclickAgent.onEventEnd(context, eventName);
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(context);
		}
	}
	
	public static void onResumeTracking()
	{
		if(enabled && context != null)
		{
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(context);
			MobclickAgent.onEventBegin(context, eventName);
		}
	}
	
	public static void trackStartClick()
	{
		if(enabled && context != null)
			MobclickAgent.onEvent(context, "click_start_button");
	}

}
