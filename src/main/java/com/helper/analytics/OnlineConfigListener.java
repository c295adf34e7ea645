/*
 * Receives online configuration from the analytics SDK and stores it in AnalyticsHelper's shared
 * static fields, marking it loaded.
 */
package com.helper.analytics;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

final class OnlineConfigListener implements UmengOnlineConfigureListener 
{
	final AnalyticsHelper	owner;
	
	OnlineConfigListener(AnalyticsHelper owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onDataReceived(JSONObject data) 
	{
		AnalyticsHelper.onlineConfig = data;
		AnalyticsHelper.configLoaded = true;
	}
}
