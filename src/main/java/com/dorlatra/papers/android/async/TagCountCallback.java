package com.dorlatra.papers.android.async;

import com.google.b.g.a.f;

/**
 * Forwards the Integer count, or the failure, to the runnable's result.
 */
class TagCountCallback implements f {

    final TagListRunnable task;

    TagCountCallback(TagListRunnable task) {
        this.task = task;
    }

    public void a(Integer result) {
        task.result.a(result);
    }

    @Override
    public void a(Object result) {
        // A result that is not an Integer throws ClassCastException.
        a((Integer) result);
    }

    @Override
    public void a(Throwable thrown) {
        task.result.a(thrown);
    }
}
