/*
 * Posted to the UI thread by postToUiThread; it reads channelFlag again because StartupCheckTask
 * may post it after clearing the flag, and only when the flag is set does it create adManager and
 * call showSlider.
 */
package com.example.wushi;

import android.util.Log;

import com.helper.promo.PromoHelper;

final class SdkInitTask implements Runnable {
    final MainActivity mainActivity;

    SdkInitTask(MainActivity activity)
    {
        this.mainActivity = activity;
    }

    @Override
    public final void run()
    {
        Log.d(MainActivity.TAG, "=====cc:" + mainActivity.channelInfo.channel + ",ee:" + mainActivity.channelInfo.channelFlag);
        if (mainActivity.channelInfo.channelFlag) {
            mainActivity.adManager = new PromoHelper(MainActivity.appContext, mainActivity.channelInfo.channel);
            mainActivity.adManager.showSlider();
        }
    }
}
