/*
 * Turns each matching local broadcast into a start request for BackgroundService carrying the
 * update action.
 */
package com.dorlatra.papers.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlatra.papers.android.service.BackgroundService;

class BackgroundUpdateReceiver extends BroadcastReceiver {

    final Application app;

    BackgroundUpdateReceiver(Application app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The explicit component names BackgroundService directly, and the null URI means the
        // intent carries no data.
        context.startService(new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE", null,
                context, BackgroundService.class));
    }
}
