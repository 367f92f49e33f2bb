package com.dorlatra.papers.android.async;

import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.dorlatra.app.fetch.BaseFetchTask;

import java.util.Set;

public class MultiFetchTask extends BaseFetchTask {


    public MultiFetchTask(Set tagNames) {
        super(tagNames);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected aa createWork(aa input, r future) {
        // The work wraps a CollectionFetchRunnable bound to this task, its input and its future.
        return com.google.b.a.aa.b(new CollectionFetchRunnable(this, input, future));
    }

    @Override
    public void run() {
        ((Runnable) createWork(getInput(), (r) getFuture()).c()).run();
    }

}
