/*
 * Binds a news source's name to a TextView asynchronously through AsyncViewTask. load receives
 * source ids and passes the first one to a SourceNameLoader, or completes the future with an
 * exception when that id is negative. The view is cleared before loading; applyResult blanks the
 * text, while applyLatestResult shows the name with each "::" replaced by " - ".
 */
package com.dorlatra.papers.android.util;

import android.view.View;
import android.widget.TextView;

import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.app.util.view.AsyncViewTask;

public class TextBinder extends AsyncViewTask {

    public TextBinder(TextView textView) {
        super(textView);
    }

    public TextBinder(TextView textView, int loadId) {
        super(textView, loadId);
    }


    @Override
    protected void onBeforeLoad(View view) {
        clearText((TextView) view);
    }

    @Override
    protected void applyResult(View view, Object result) {
        showBlank((TextView) view, (String) result);
    }

    protected void clearText(TextView view) {
        super.onBeforeLoad(view);
        view.setText("");
    }

    protected void showText(TextView view, String text) {
        // A null result stays null, which a TextView shows as empty; for example "Paper::Sport"
        // becomes "Paper - Sport".
        view.setText(text == null ? null : text.replaceAll("::", " - "));
    }


    protected void loadSource(Long[] sourceIds, SettableFuture callback) {

        long sourceId = sourceIds[0];

        if (sourceId < 0) {
            callback.setException(new Exception("Invalid sourceId: " + sourceId));
        } else {
            SourceNameLoader task = new SourceNameLoader(this, callback);
            task.execute(new Long[]{sourceId});
        }

    }

    @Override
    protected void load(Object[] sourceIds, SettableFuture callback) {
        loadSource((Long[]) sourceIds, callback);
    }

    @Override
    protected void applyLatestResult(View view, Object result) {
        showText((TextView) view, (String) result);
    }

    protected void showBlank(TextView view, String result) {
        view.setText("");
    }

}
