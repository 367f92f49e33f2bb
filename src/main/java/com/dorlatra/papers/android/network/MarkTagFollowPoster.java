package com.dorlatra.papers.android.network;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.common.base.Optional;
import com.google.common.net.UrlEscapers;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.async.TimedRunnableTask;

public class MarkTagFollowPoster extends TimedRunnableTask {

    public MarkTagFollowPoster(String tag) {
        super(tag);
    }

    /**
     * Without arg.isPresent() no request is built and notifier is not called.
     */
    @Override
    protected Optional createWork(Optional arg, SettableFuture notifier) {
        if (arg.isPresent()) {
            String tag = (String) arg.get();
            // The tag passes through UrlEscapers.urlPathSegmentEscaper() before it goes into the path, while
            // the user id goes in unchanged.
            StringRequest request = new StringRequest(Request.Method.POST,
                    String.format(Application.getServerUrl() + "/3.0/topic/%s/user/%s/follow",
                            UrlEscapers.urlPathSegmentEscaper().escape(tag), Application.getInstance().getPreferences().getUniqueIdentifier()),
                    new MarkTagFollowSuccessListener(this, notifier),
                    new MarkTagFollowErrorListener(this, notifier));

            return Optional.of(request);
        }

        return Optional.absent();
    }

    @Override
    protected String getTaskName() {
        return "MarkTagFollowPoster";
    }

}
