package com.dorlatra.papers.android.activity.fragment.tagdetailsactivity;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.a.n;
import android.support.v4.app.ao;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.b.a.aa;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.activity.TagDetailsActivity;
import com.dorlatra.papers.android.adapter.NewsAdapter;
import com.dorlatra.papers.android.fragment.BaseFragment;
import com.dorlatra.papers.android.view.FrameLayoutWithAlert;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Hosts must be TagDetailsActivity: c() is cast to it when the news fetch returns null.
 */
public class NewsListFragment extends BaseFragment implements ao {

    private String tagName;

    /**
     * Filled once the view is built; a(n) below checks it, but showNewsCursor assumes it.
     */
    private aa<NewsAdapter> adapterOptional = aa.e();

    @Override
    public n a(int i, Bundle bundle) {
        return new NewsCursorLoader(c(), tagName);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_news_list, null);
        StickyListHeadersListView list = (StickyListHeadersListView) result.findViewById(R.id.newsList);
        // Starts with no cursor; rows arrive later through changeCursor.
        NewsAdapter newsAdapter = new NewsAdapter(c(), null);
        list.setAdapter(newsAdapter);
        adapterOptional = aa.b(newsAdapter);
        return result;
    }

    @Override
    public void a(n cursorLoader) {
        // Skipped when no view, and so no adapter, was ever built.
        if(adapterOptional.b()) {
            adapterOptional.c().changeCursor((Cursor) null);
        }
    }

    public void showNewsCursor(n cursorLoader, MatrixCursor newsCursor) {
        // A null cursor means the loader's fetch threw, so it is shown as a network problem.
        if(newsCursor != null) {
            // On an empty result the adapter keeps whatever cursor it already had.
            if(newsCursor.getCount() == 0) {
                ((FrameLayoutWithAlert) j().findViewById(R.id.replaceable_container)).showMessage(a(R.string.no_data_to_show));
            } else {
                adapterOptional.c().changeCursor(newsCursor);
            }
        } else {
            ((TagDetailsActivity) c()).showNetworkDownMessage();
        }
    }

    @Override
    public void a(n cursorLoader, Object data) {
        showNewsCursor((n)cursorLoader, (MatrixCursor) data);
    }

    @Override
    public void k() {
        super.k();
        // Set before the call below, because the loader built in a(int, Bundle) takes tagName.
        tagName = b().getString("TAG_NAME_PARAM");
        i().a(0, null, this).p();
    }
}
