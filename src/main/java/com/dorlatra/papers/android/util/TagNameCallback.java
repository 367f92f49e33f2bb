package com.dorlatra.papers.android.util;

import com.google.b.g.a.f;

/**
 * Passes the remote fetch's name or failure on to the loader's callback.
 */
class TagNameCallback implements f {

    final TagNameLoader task;

    TagNameCallback(TagNameLoader task) {
        this.task = task;
    }

    @Override
    public void a(Object name) {
        deliver((String) name);
    }

    public void deliver(String name) {
        task.callback.a(name);
    }

    @Override
    public void a(Throwable t) {
        task.callback.a(t);
    }
}
