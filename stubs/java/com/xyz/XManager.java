// Stand-in for the ad SDK's manager: logs what it is asked to show; nothing is displayed.
package com.xyz;

import android.content.Context;
import android.util.Log;

public class XManager
{
	private static final String		tag = "XManager";
	private static XManager			instance;
	private String					channel;

	public static XManager getInstance(Context context, String appId, String channel)
	{
		Log.d(tag, "app id: " + appId + ", channel: " + channel);
		if(instance == null)
			instance = new XManager();
		instance.channel = channel;
		return instance;
	}

	public void show(int x, int y, Object listener, int type)
	{
		Log.d(tag, "show type " + type + " at " + x + "," + y + " for channel " + channel);
	}

	public void showSlider()
	{
		Log.d(tag, "show slider for channel " + channel);
	}
}
