package com.dorlatra.papers.android.network;

import com.a.a.a.x;
import com.google.b.a.aa;
import com.google.b.b.ee;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.async.TimedRunnableTask;

import java.util.Set;

/**
 * Only one fetch per source id runs at a time, and the listeners remove the id when the request
 * ends.
 */
public class NewsSourceFetcher extends TimedRunnableTask {

    // ids of sources with a fetch in progress
    static final Set inFlightSourceIds = ee.a();

    public NewsSourceFetcher(Long sourceId) {
        super(sourceId);
    }

    @Override
    protected aa createWork(aa arg, r notifier) {
        // The check and the add share one lock, so two tasks for the same id cannot both start.
        // The second one gets an exception instead.
        synchronized (inFlightSourceIds) {
            if (!inFlightSourceIds.contains(arg.c())) {
                inFlightSourceIds.add(arg.c());
            } else {
                notifier.a(new Exception("Another request in progress"));

                return aa.e();
            }
        }

        return aa.b(new x(String.format("http://203.0.113.10/3.0/news/source/%d", arg.c()), null,
                new NewsSourceSuccessListener(this, notifier, arg), new NewsSourceErrorListener(this, arg, notifier)));
    }

    @Override
    protected String getTaskName() {
        return "NewsSourceFetcher";
    }

}
