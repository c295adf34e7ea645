// Stand-in for the analytics SDK's game agent: keeps the listener that updateOnlineConfig hands the parameters to.
package com.umeng.analytics.game;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

public class UMGameAgent extends MobclickAgent
{
	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l)
	{
		listener = l;
	}
}
