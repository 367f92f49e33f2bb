/*
 * When connectivity changes and a network is available, starts the tag and data update services if
 * the time since the last UI-triggered update exceeds a limit set by the saved update frequency.
 */
package com.dorlatra.papers.android.broadcastreceiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorlatra.app.net.NetworkUtils;
import com.dorlatra.papers.android.service.BackgroundService;

public class ConnectivityChangeReceiver extends BroadcastReceiver {


    /**
     * Starts tag updating first, then data updating, as two separate service commands.
     */
    private void startUpdateServices(Context context) {
        context.startService(new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_TAGS", null, context, BackgroundService.class));
        context.startService(new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE", null, context, BackgroundService.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch(intent.getAction()) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                if(NetworkUtils.isNetworkAvailable(context)) {
                    // Milliseconds since the last UI-triggered update; for example, an update 2
                    // hours old passes the EVERY_HOUR check but not the EVERY_3_HOURS one.
                    long lastUpdateElapsedTime = System.currentTimeMillis() - com.dorlatra.papers.android.Application.getInstance().getPreferences().getLastUiTriggeredDataUpdateTime();
                    // NEVER has no case, so a NEVER setting never starts an update here.
                    switch(com.dorlatra.papers.android.Application.getInstance().getPreferences().getUpdateFrequency()) {
                        case EVERY_HOUR:
                            // The comparison is strict, so an elapsed time of exactly one hour
                            // does not trigger an update.
                            if(lastUpdateElapsedTime > AlarmManager.INTERVAL_HOUR) {
                                startUpdateServices(context);
                            }
                            break;
                        case EVERY_3_HOURS:
                            if(lastUpdateElapsedTime > AlarmManager.INTERVAL_HOUR * 3) {
                                startUpdateServices(context);
                            }
                            break;
                        case EVERY_8_HOURS:
                            if(lastUpdateElapsedTime > AlarmManager.INTERVAL_HOUR * 4) {
                                startUpdateServices(context);
                            }
                            break;
                    }
                }
                break;
        }
    }
}
