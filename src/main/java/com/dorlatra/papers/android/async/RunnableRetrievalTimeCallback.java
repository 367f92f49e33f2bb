package com.dorlatra.papers.android.async;

import com.google.android.gms.analytics.p;
import com.google.b.g.a.f;
import com.dorlatra.papers.android.Application;

class RunnableRetrievalTimeCallback implements f {

    final TimedRunnableTask task;
    final long startTime;

    RunnableRetrievalTimeCallback(TimedRunnableTask task, long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    /**
     * Reports the milliseconds from run start to success, tagged "API", "Data Retrieval Time" and
     * the task name.
     */
    @Override
    public void a(Object result) {
        final long retrievalTime = System.currentTimeMillis() - startTime;
        Application.getInstance().getTracker().a(new p()
                .b("API")
                .a("Data Retrieval Time")
                .a(retrievalTime)
                .c(task.getTaskName())
                .a());
    }

    @Override
    public void a(Throwable thrown) {

    }
}
