/*
 * Turns off the timeline's pull-to-refresh spinner, reaching the layout through the listener's
 * fragment; TimelineRefreshListener posts it with a delay.
 */
package com.dorlatra.papers.android.activity.fragment.mainactivity;

class RefreshStopRunnable implements Runnable {

    final TimelineRefreshListener refreshListener;

    RefreshStopRunnable(TimelineRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.swipeRefreshLayout.setRefreshing(false);
    }

}
