/*
 * Future callback for runnable tasks that reports the time from the given start to successful
 * completion as an API "Data Retrieval Time" hit labelled with the task's name; failures are not
 * reported.
 */
package com.dorlatra.papers.android.async;

import com.google.android.gms.analytics.HitBuilders;
import com.google.common.util.concurrent.FutureCallback;
import com.dorlatra.papers.android.Application;

class RunnableRetrievalTimeCallback implements FutureCallback {

    final TimedRunnableTask task;
    /**
     * Wall-clock milliseconds recorded just before the task runs; e.g. start 5,000 and success at
     * 5,400 send a value of 400.
     */
    final long startTime;

    RunnableRetrievalTimeCallback(TimedRunnableTask task, long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object result) {
        final long retrievalTime = System.currentTimeMillis() - startTime;
        Application.getInstance().getTracker().send(new HitBuilders.TimingBuilder()
                .setCategory("API")
                .setVariable("Data Retrieval Time")
                .setValue(retrievalTime)
                .setLabel(task.getTaskName())
                .build());
    }

    @Override
    public void onFailure(Throwable thrown) {

    }
}
