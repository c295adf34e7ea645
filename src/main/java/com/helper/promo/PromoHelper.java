/*
 * Creates a shared promotion manager from a context and channel, then shows its popup or slider on
 * the UI thread.
 */
package com.helper.promo;

import android.app.Activity;
import android.content.Context;

import com.xyz.XManager;

public class PromoHelper 
{
	private static final String		tag = PromoHelper.class.getSimpleName();
	private static Context			context;
	static XManager					manager;
	private static String			channelId = "chlId";

	public PromoHelper(Context context, String ch)
	{
		PromoHelper.context = context;
		// A null channel keeps the default "chlId".
		if(ch != null)
			PromoHelper.channelId = ch;
		// Without a context no manager is made, so both show methods do nothing.
		if(PromoHelper.context != null)
			manager = XManager.getInstance(PromoHelper.context, "YOUR_XMANAGER_APP_ID", PromoHelper.channelId);
	}
	
	public static void showPopup()
	{
		// The stored context is cast to Activity, so the constructor must receive an Activity.
		if(manager != null)
			((Activity) context).runOnUiThread(new ShowPopupTask());
	}
	
	public final void showSlider()
	{
		if(manager != null)
	    	((Activity) context).runOnUiThread(new ShowSliderTask(this));		
	}
}
