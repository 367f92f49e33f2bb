package com.dorlatra.papers.android.network;

import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.async.TimedRunnableTask;

public class MarkNewsReadPoster extends TimedRunnableTask {

    public MarkNewsReadPoster(Long newsId) {
        super(newsId);
    }

    /**
     * The request is built only when arg.b() is true. Otherwise this returns aa.e() and leaves
     * notifier untouched.
     */
    @Override
    protected aa createWork(aa arg, r notifier) {
        if (arg.b()) {
            Object newsId = arg.c();
            // %d needs an integral value. The constructor's Long satisfies it, and other types
            // would throw IllegalFormatConversionException.
            com.a.a.a.aa request = new com.a.a.a.aa(1,
                    String.format("http://203.0.113.10/3.0/news/%d/user/%s/read", newsId,
                            Application.getInstance().getTagStore().getUserId()),
                    new MarkNewsReadSuccessListener(this, notifier),
                    new MarkNewsReadErrorListener(this, notifier));

            return aa.b(request);
        }

        return aa.e();
    }

    @Override
    protected String getTaskName() {
        return "MarkNewsReadPoster";
    }

}
