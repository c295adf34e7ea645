// Stand-in for the analytics SDK's config: logs the channel it is given.
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig
{
	/**
	 * Only logs; keeps nothing.
	 */
	public static void setChannel(String channel)
	{
		Log.d(MobclickAgent.tag, "channel: " + channel);
	}
}
