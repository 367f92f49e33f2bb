/*
 * Fetches one news source's details by id and lets only one fetch per source run at a time. The id
 * goes into the shared inFlightSourceIds set here. The success or error listener takes it out once
 * the request ends.
 */
package com.dorlatra.papers.android.network;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.common.base.Optional;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.async.TimedRunnableTask;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public class NewsSourceFetcher extends TimedRunnableTask {

    // ids of sources with a fetch in progress
    static final Set inFlightSourceIds = Collections.synchronizedSet(Sets.newHashSet());

    public NewsSourceFetcher(Long sourceId) {
        super(sourceId);
    }

    @Override
    protected Optional createWork(Optional arg, SettableFuture notifier) {
        // Locking the set makes the contains-then-add pair atomic. The synchronized wrapper alone
        // guards each call separately, so two threads could both pass contains.
        synchronized (inFlightSourceIds) {
            if (!inFlightSourceIds.contains(arg.get())) {
                inFlightSourceIds.add(arg.get());
            } else {
                notifier.setException(new Exception("Another request in progress"));

                return Optional.absent();
            }
        }

        // With a null body Volley sends a GET, and source 7 gives ".../3.0/news/source/7".
        return Optional.of(new JsonObjectRequest(String.format(Locale.US, Application.getServerUrl() + "/3.0/news/source/%d", arg.get()), null,
                new NewsSourceSuccessListener(this, notifier, arg), new NewsSourceErrorListener(this, arg, notifier)));
    }

    @Override
    protected String getTaskName() {
        return "NewsSourceFetcher";
    }

}
