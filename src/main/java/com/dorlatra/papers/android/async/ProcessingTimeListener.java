/*
 * Volley response listener that times the subclass's process step and reports the elapsed
 * milliseconds as an API "Data Processing Time" hit labelled with the task's name.
 */
package com.dorlatra.papers.android.async;

import com.android.volley.Response;
import com.google.android.gms.analytics.HitBuilders;
import com.dorlatra.papers.android.Application;

public abstract class ProcessingTimeListener implements Response.Listener {

    final TimedFetchTask task;

    protected ProcessingTimeListener(TimedFetchTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        // Only the process call is measured; building and sending the tracker hit falls outside
        // the interval.
        final long start = System.currentTimeMillis();
        process(response);
        final long processingTime = System.currentTimeMillis() - start;
        Application.getInstance().getTracker().send(new HitBuilders.TimingBuilder()
                .setCategory("API")
                .setVariable("Data Processing Time")
                .setValue(processingTime)
                .setLabel(task.getTaskName())
                .build());
    }

    /**
     * If this throws, the exception propagates and no timing hit is sent.
     */
    protected abstract void process(Object response);

}
