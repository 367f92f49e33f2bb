/*
 * Builds the POST request that tells the server a user has read one news item. One success
 * listener and one error listener share the same future. The task passes the request on, and the
 * listeners complete the future when the server answers.
 */
package com.dorlatra.papers.android.network;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.async.TimedRunnableTask;

import java.util.Locale;

public class MarkNewsReadPoster extends TimedRunnableTask {

    public MarkNewsReadPoster(Long newsId) {
        super(newsId);
    }

    /**
     * The request is built only when arg.isPresent() is true. Otherwise this returns Optional.absent() and leaves
     * notifier untouched.
     */
    @Override
    protected Optional createWork(Optional arg, SettableFuture notifier) {
        if (arg.isPresent()) {
            Object newsId = arg.get();
            // The id is formatted with %d under Locale.US, so it must be an integral number and
            // prints in ASCII digits: id 42 gives ".../3.0/news/42/user/<unique id>/read".
            StringRequest request = new StringRequest(Request.Method.POST,
                    String.format(Locale.US, Application.getServerUrl() + "/3.0/news/%d/user/%s/read", newsId,
                            Application.getInstance().getPreferences().getUniqueIdentifier()),
                    new MarkNewsReadSuccessListener(this, notifier),
                    new MarkNewsReadErrorListener(this, notifier));

            return Optional.of(request);
        }

        return Optional.absent();
    }

    @Override
    protected String getTaskName() {
        return "MarkNewsReadPoster";
    }

}
