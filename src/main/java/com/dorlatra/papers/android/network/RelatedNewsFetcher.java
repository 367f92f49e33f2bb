package com.dorlatra.papers.android.network;

import com.a.a.a.w;
import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.async.TimedFetchTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedNewsFetcher extends TimedFetchTask {

    private String requestBody;

    public RelatedNewsFetcher(Long newsId) {
        super(newsId);
    }

    private JSONObject buildRequestBody(Long newsId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("newsId", newsId);
        json.put("disabledSources", new JSONArray(Application.getInstance().getTagSyncer().disabledSourcesStore.getDisabledSourceIds()));

        return json;
    }

    /**
     * 20 * 60 * 1000 = 1,200,000 ms, which is twenty minutes.
     */
    @Override
    protected long getMaxAgeMillis() {
        return 20 * 60 * 1000;
    }

    @Override
    protected aa createWork(aa arg, r notifier) {
        if (arg.b()) {
            try {
                JSONObject requestBody = buildRequestBody((Long) arg.c());
                // getCacheSource returns this field, so it stays null until createWork has built a
                // body. The disabled source ids are part of the body.
                this.requestBody = requestBody.toString();
                w request = new w("http://203.0.113.10/3.0/news/related",
                        requestBody, new RelatedNewsSuccessListener(this, notifier),
                        new RelatedNewsErrorListener(this, notifier));

                return aa.b(request);
            } catch (JSONException e) {
                // A body that cannot be built gives the same result as a missing id.
                return aa.e();
            }
        }

        return aa.e();
    }

    @Override
    protected String getCacheNamespace() {
        return "http://203.0.113.10/3.0/news/related";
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
