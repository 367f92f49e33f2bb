package com.dorlatra.papers.android.async;

import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.dorlatra.app.fetch.BaseFetchTask;

public class TagListTask extends BaseFetchTask {

    public TagListTask() {
        // There is no input; favorite tag names are read when TagListRunnable runs.
        super(null);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected aa createWork(aa input, r future) {
        return aa.b(new TagListRunnable(this, future));
    }

    @Override
    public void run() {
        ((Runnable) createWork(getInput(), (r) getFuture()).c()).run();
    }
}
