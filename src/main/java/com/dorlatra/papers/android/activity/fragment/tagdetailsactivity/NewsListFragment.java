/*
 * Shows the news of the tag named in the fragment's arguments in a sticky-header list. onStart
 * reads the tag name and starts loader 0, whose NewsCursorLoader fetches in the background.
 * onLoadFinished passes the cursor to showNewsCursor, which shows a network-down message, shows a
 * no-data message or swaps the cursor into the adapter built in onCreateView.
 */
package com.dorlatra.papers.android.activity.fragment.tagdetailsactivity;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.activity.TagDetailsActivity;
import com.dorlatra.papers.android.adapters.CreationTimeCursorAdapter;
import com.dorlatra.papers.android.fragment.BaseFragment;
import com.dorlatra.papers.android.view.FrameLayoutWithAlert;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Hosts must be TagDetailsActivity: getActivity() is cast to it when the news fetch returns null.
 */
public class NewsListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

    private String tagName;

    /**
     * Filled once the view is built; onLoaderReset(Loader) below checks it, but showNewsCursor assumes it.
     */
    private Optional<CreationTimeCursorAdapter> adapterOptional = Optional.absent();

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        return new NewsCursorLoader(getActivity(), tagName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_news_list, null);
        StickyListHeadersListView list = (StickyListHeadersListView) result.findViewById(R.id.newsList);
        // The adapter starts with no cursor; rows appear only when a non-empty result is swapped
        // in.
        CreationTimeCursorAdapter newsAdapter = new CreationTimeCursorAdapter(getActivity(), null);
        list.setAdapter(newsAdapter);
        adapterOptional = Optional.of(newsAdapter);
        return result;
    }

    @Override
    public void onLoaderReset(Loader cursorLoader) {
        if(adapterOptional.isPresent()) {
            // Drops the cursor so that the list no longer uses data from a loader that has been
            // reset.
            adapterOptional.get().changeCursor(null);
        }
    }

    public void showNewsCursor(Loader cursorLoader, MatrixCursor newsCursor) {
        // Null comes from a failed fetch, because the loader swallows its exceptions; an empty
        // cursor means the fetch worked but found nothing.
        if(newsCursor != null) {
            if(newsCursor.getCount() == 0) {
                ((FrameLayoutWithAlert) getView().findViewById(R.id.replaceable_container)).showMessage(getString(R.string.no_data_to_show));
            } else {
                adapterOptional.get().changeCursor(newsCursor);
            }
        } else {
            ((TagDetailsActivity) getActivity()).showNetworkDownMessage();
        }
    }

    @Override
    public void onLoadFinished(Loader cursorLoader, Object data) {
        showNewsCursor(cursorLoader, (MatrixCursor) data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before the call below, because the loader built in onCreateLoader(int, Bundle) takes tagName.
        tagName = getArguments().getString("TAG_NAME_PARAM");
        // initLoader reuses loader 0 if it already exists, so the tag name goes into a loader only
        // when that loader is first made; forceLoad then starts a new fetch on every start.
        getLoaderManager().initLoader(0, null, this).forceLoad();
    }
}
