/*
 * After a boot, or either quick power-on broadcast, schedules the update alarms at the saved
 * frequency and the purge alarm, unless the shared AlarmReceiver already reports them configured.
 */
package com.dorlatra.papers.android.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        switch(intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
            case "com.htc.intent.action.QUICKBOOT_POWERON":
            case "android.intent.action.QUICKBOOT_POWERON":
                // The flag is held in memory only, so after a real boot it is false and scheduling
                // always runs.
                if(!AlarmReceiver.getInstance().isConfigured()) {
                    Log.d("BootReceiver", "Starting the alarm receiver");
                    UpdateInterval currentInterval = com.dorlatra.papers.android.Application.getInstance().getPreferences().getUpdateFrequency();
                    AlarmReceiver.getInstance().scheduleUpdates(currentInterval);
                    AlarmReceiver.getInstance().schedulePurge();
                }
                break;
        }
    }
}
