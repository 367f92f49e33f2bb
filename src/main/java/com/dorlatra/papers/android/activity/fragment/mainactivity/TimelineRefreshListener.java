/*
 * Handles a pull on the timeline. It starts a data update through BackgroundService once five
 * minutes have passed since the last UI-triggered update. It then hides the spinner 2.5 seconds
 * later, whether or not an update ran.
 */
package com.dorlatra.papers.android.activity.fragment.mainactivity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.service.BackgroundService;

class TimelineRefreshListener implements SwipeRefreshLayout.OnRefreshListener  {

    final TimelineFragment fragment;

    TimelineRefreshListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        long currentTime = System.currentTimeMillis();
        // Reads the same timestamp as TimelineFragment.onResume but does not write it, so only
        // onResume moves it forward.
        if(currentTime - Application.getInstance().getPreferences().getLastUiTriggeredDataUpdateTime() > 300000L) {
            Intent serviceIntent = new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE", null, fragment.getActivity(), BackgroundService.class);
            fragment.getActivity().startService(serviceIntent);
        }

        // hide the refresh indicator after a short delay
        new Handler().postDelayed(new RefreshStopRunnable(this), 2500);
    }

}
