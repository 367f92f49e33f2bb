package com.dorlatra.papers.android.async;

import com.a.a.x;
import com.google.android.gms.analytics.p;
import com.dorlatra.papers.android.Application;

/**
 * Times only process(), not the retrieval measured by TimedRunnableTask.
 */
public abstract class ProcessingTimeRunnable implements x {

    final TimedRunnableTask task;

    protected ProcessingTimeRunnable(TimedRunnableTask task) {
        this.task = task;
    }

    @Override
    public void a(Object response) {
        final long start = System.currentTimeMillis();
        // If process throws, nothing is reported, because the exception propagates before the
        // tracker call.
        process(response);
        final long processingTime = System.currentTimeMillis() - start;
        Application.getInstance().getTracker().a(new p()
                .b("API")
                .a("Data Processing Time")
                .a(processingTime)
                .c(task.getTaskName())
                .a());
    }

    protected abstract void process(Object response);

}
