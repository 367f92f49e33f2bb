/*
 * Requests news related to one item, sending a JSON body with the news id and the ids of disabled
 * sources. createWork builds the body, stores its text in requestBody and creates the request,
 * whose listeners later complete the future. The cache key uses the related-news URL as its
 * namespace and that stored body as its source.
 */
package com.dorlatra.papers.android.network;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.async.TimedFetchTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedNewsFetcher extends TimedFetchTask {

    /**
     * Only createWork sets this, so getCacheSource returns null until a body has been built.
     */
    private String requestBody;

    public RelatedNewsFetcher(Long newsId) {
        super(newsId);
    }

    private JSONObject buildRequestBody(Long newsId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("newsId", newsId);
        json.put("disabledSources", new JSONArray(Application.getInstance().getDatabaseHolder().tagCache.getDisabledSourceIds()));

        return json;
    }

    @Override
    protected long getMaxAgeMillis() {
        // The limit is 20 minutes: 20 × 60 × 1000 = 1,200,000 ms.
        return 20 * 60 * 1000;
    }

    @Override
    protected Optional createWork(Optional arg, SettableFuture notifier) {
        if (arg.isPresent()) {
            try {
                JSONObject requestBody = buildRequestBody((Long) arg.get());
                this.requestBody = requestBody.toString();
                JsonArrayRequest request = new JsonArrayRequest(Application.getServerUrl() + "/3.0/news/related",
                        requestBody, new RelatedNewsSuccessListener(this, notifier),
                        new RelatedNewsErrorListener(this, notifier));

                return Optional.of(request);
            } catch (JSONException e) {
                // If the body cannot be built, no request is made and the notifier is left unset.
                return Optional.absent();
            }
        }

        return Optional.absent();
    }

    @Override
    protected String getCacheNamespace() {
        return Application.getServerUrl() + "/3.0/news/related";
    }

    @Override
    protected String getCacheSource() {
        return requestBody;
    }

    @Override
    protected String getTaskName() {
        return "RelatedNewsFetcher";
    }

}
