/*
 * Receives each background job's outcome, turns it into local broadcasts and content change
 * notifications, then stops the owning service. Guava calls onSuccess or onFailure; onSuccess
 * expects a BackgroundAction result, and onFailure reports only failures that are FailureAction
 * instances, otherwise just stopping the service.
 */
package com.dorlatra.papers.android.service;

import android.util.Log;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.dorlatra.papers.android.provider.UiDataProvider;
import com.dorlatra.papers.android.service.job.action.BackgroundAction;
import com.dorlatra.papers.android.service.job.action.FailureAction;

class JobResultHandler implements FutureCallback  {

    final BackgroundService service;

    JobResultHandler(BackgroundService service) {
        this.service = service;
    }

    public void onJobFailed(FailureAction action) {
        Log.e("BackgroundService", "Background job failed", action.getError());
        // Only a failed first-run update is reported, as a broadcast carrying false; every other
        // failure is only logged.
        switch (action.getAction()) {
            case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_FIRST_RUN_UPDATE":
                service.broadcast("com.dorlatra.papers.android.service.BackgroundService.NOTIFY_FIRST_RUN_UPDATE_COMPLETED", Optional.of(false));
                break;
        }
    }

    public void onJobCompleted(BackgroundAction action) {
        switch (action.getAction()) {
            case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_FIRST_RUN_UPDATE":
                service.broadcast("com.dorlatra.papers.android.service.BackgroundService.NOTIFY_FIRST_RUN_UPDATE_COMPLETED", Optional.of(true));
                break;
            case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE":
                // The update payload must be present and hold an Integer, since get() and the cast
                // below throw otherwise; a payload of 3 also notifies the timeline, while 0
                // refreshes only hot.
                service.broadcast("com.dorlatra.papers.android.service.BackgroundService.NOTIFY_UPDATE_COMPLETED", action.getPayload());
                service.getContentResolver().notifyChange(UiDataProvider.HOT_URI, null);
                if (((Integer) action.getPayload().get()).intValue() > 0) {
                    service.getContentResolver().notifyChange(UiDataProvider.TIMELINE_URI, null);
                }
                break;
        }
        service.stopSelf();
    }


    @Override
    public void onSuccess(Object result) {
        onJobCompleted((BackgroundAction) result);
    }

    @Override
    public final void onFailure(Throwable t) {
        if (t instanceof FailureAction) {
            onJobFailed((FailureAction) t);
        }
        service.stopSelf();
    }
}
