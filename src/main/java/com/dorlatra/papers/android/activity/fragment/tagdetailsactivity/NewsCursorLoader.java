package com.dorlatra.papers.android.activity.fragment.tagdetailsactivity;

import android.content.Context;
import android.database.MatrixCursor;

import com.google.b.a.aa;
import com.google.b.b.ee;
import com.dorlatra.papers.android.async.MultiFetchTask;

class NewsCursorLoader extends android.support.v4.a.a_2 {

    /**
     * Replaced on every query, so only the latest task can be cancelled.
     */
    private aa<MultiFetchTask> taskOptional = aa.e();

    private final String tagName;

    public NewsCursorLoader(Context context, String tagName) {
        super(context);
        this.tagName = tagName;
    }

    public void deliverCursor(MatrixCursor cursor) {
        // The cursor is handed on first. The task is cancelled only after delivery.
        super.a(cursor);
        if(taskOptional.b()) {
            taskOptional.c().getFuture().cancel(true);
        }

    }

    @Override
    public void a(Object o) {
        deliverCursor((MatrixCursor)o);
    }

    @Override
    public Object d() {
        return queryNews();
    }

    public MatrixCursor queryNews() {
        // The task runs on the calling thread, so get() below returns its finished result.
        taskOptional = aa.b(new MultiFetchTask(ee.a(new String[]{tagName})));
        taskOptional.c().run();
        MatrixCursor result = null;
        try {
            // Any exception, including cancellation, leaves result null, and the fragment shows
            // the network-down message.
            result = (MatrixCursor) taskOptional.c().getFuture().get();
        } catch (Exception e) {
            // a failed fetch leaves the result null
        }
        return result;
    }

    @Override
    protected void i() {
        super.i();
        if(taskOptional.b()) {
            taskOptional.c().getFuture().cancel(true);
        }
    }
}
