/*
 * Runs on a background thread from onCreate: checks AnalyticsHelper.configLoaded once a second,
 * sets channelFlag from the online channel and posts SdkInitTask to the UI thread.
 */
package com.example.wushi;

import com.helper.analytics.AnalyticsHelper;

final class StartupCheckTask implements Runnable {
    final MainActivity mainActivity;

    StartupCheckTask(MainActivity activity){
        this.mainActivity = activity;
    }

    @Override
    public final void run()
    {
        // wait until the online config has loaded
        while (!AnalyticsHelper.configLoaded) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        String onlineChannel = mainActivity.analyticsHelper.getOnlineChannel();
        // An empty string or "0" clears channelFlag; any other value such as "7" sets it.
        if ((onlineChannel.equals("")) || (onlineChannel.equals("0")))
            mainActivity.channelInfo.channelFlag = false;
        else
            mainActivity.channelInfo.channelFlag = true;

        mainActivity.postToUiThread();
    }
}
