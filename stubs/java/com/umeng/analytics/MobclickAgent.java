// Stand-in for the analytics SDK's agent: logs what it tracks; online parameters come from a local JSON file.
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class MobclickAgent
{
	static final String								tag = "MobclickAgent";
	protected static UmengOnlineConfigureListener	listener;
	private static volatile JSONObject				params = new JSONObject();

	public static void openActivityDurationTrack(boolean track)
	{
		Log.d(tag, "activity duration track: " + track);
	}

	/**
	 * Reads the parameters from the JSON file named by the system property umeng.online.config
	 * (none without it) and hands them to the listener from the main looper, after the caller has
	 * set it.
	 */
	public static void updateOnlineConfig(Context context)
	{
		JSONObject data;
		try
		{
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("umeng.online.config"))), "UTF-8"));
		}
		catch(Exception e)
		{
			data = new JSONObject();
		}
		final JSONObject received = data;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				params = received;
				Log.d(tag, "online config: " + received);
				if(listener != null)
					listener.onDataReceived(received);
			}
		});
	}

	public static String getConfigParams(Context context, String key)
	{
		return params.optString(key);
	}

	/**
	 * These event calls ignore the context and only log, unlike the SDK, which records and reports
	 * each event.
	 */
	public static void onEventBegin(Context context, String id)
	{
		Log.d(tag, "event begin: " + id);
	}

	public static void onEventEnd(Context context, String id)
	{
		Log.d(tag, "event end: " + id);
	}

	public static void onEvent(Context context, String id)
	{
		Log.d(tag, "event: " + id);
	}

	public static void onPageStart(String page)
	{
		Log.d(tag, "page start: " + page);
	}

	public static void onPageEnd(String page)
	{
		Log.d(tag, "page end: " + page);
	}

	/**
	 * The SDK builds session statistics from onResume and onPause; this stub only logs the
	 * context's class name.
	 */
	public static void onResume(Context context)
	{
		Log.d(tag, "session resume: " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context)
	{
		Log.d(tag, "session pause: " + context.getClass().getSimpleName());
	}
}
