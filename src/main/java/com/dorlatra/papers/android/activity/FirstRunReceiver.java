/*
 * Handles the background service's completion broadcast for the first-run update, either finishing
 * the setup and opening the main screen or switching to the retry state.
 */
package com.dorlatra.papers.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver;
import com.dorlatra.papers.android.broadcastreceiver.UpdateInterval;

class FirstRunReceiver extends BroadcastReceiver {

	final FirstRunActivity activity;
	
	FirstRunReceiver(FirstRunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		// A missing boolean extra counts as success, because the default passed here is true.
		if(data.getBooleanExtra("com.dorlatra.papers.android.service.BackgroundService.NOTIFICATION_DATA", true)) {
			// Clearing the first-run flag stops MainActivity and the help exit button from routing
			// to setup. Updates are then scheduled at the stored frequency, along with a purge.
			Application.getInstance().getPreferences().setFirstRun(false);
			UpdateInterval updInterval = Application.getInstance().getPreferences().getUpdateFrequency();
			AlarmReceiver.getInstance().scheduleUpdates(updInterval);
			AlarmReceiver.getInstance().schedulePurge();
			activity.finish();
			Intent mainWindow = new Intent(activity, MainActivity.class);
			activity.startActivity(mainWindow);
		} else {
			// The failure path is posted to the UI thread because it changes views.
			activity.runOnUiThread(new NetworkFailureRunnable(this));
		}
	}
	
}
