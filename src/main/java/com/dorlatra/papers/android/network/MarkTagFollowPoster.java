package com.dorlatra.papers.android.network;

import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.async.TimedRunnableTask;

public class MarkTagFollowPoster extends TimedRunnableTask {

    public MarkTagFollowPoster(String tag) {
        super(tag);
    }

    /**
     * Without arg.b() no request is built and notifier is not called.
     */
    @Override
    protected aa createWork(aa arg, r notifier) {
        if (arg.b()) {
            String tag = (String) arg.c();
            // The tag passes through com.google.b.e.b.b().a before it goes into the path, while
            // the user id goes in unchanged.
            com.a.a.a.aa request = new com.a.a.a.aa(1,
                    String.format("http://203.0.113.10/3.0/topic/%s/user/%s/follow",
                            com.google.b.e.b.b().a(tag), Application.getInstance().getTagStore().getUserId()),
                    new MarkTagFollowSuccessListener(this, notifier),
                    new MarkTagFollowErrorListener(this, notifier));

            return aa.b(request);
        }

        return aa.e();
    }

    @Override
    protected String getTaskName() {
        return "MarkTagFollowPoster";
    }

}
