/*
 * Shows hot news in a sticky-header list. onCreateView builds the adapter with no cursor and
 * attaches loader 0, whose CursorLoader queries HOT_URI. Every delivered or reset cursor is handed
 * straight to the adapter.
 */
package com.dorlatra.papers.android.activity.fragment.mainactivity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.adapters.NewsFeedCursorAdapter;
import com.dorlatra.papers.android.provider.UiDataProvider;
import com.dorlatra.papers.android.fragment.BaseFragment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * List of hot news items from UiDataProvider.HOT_URI, with sticky section headers.
 */
public class HotFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private Optional<NewsFeedCursorAdapter> adapterOptional = Optional.absent();

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;

        // Only id 0 is handled; any other id yields a null loader.
        switch(id) {
            case 0:
                loader = new CursorLoader(getActivity(), UiDataProvider.HOT_URI, null, null, null, null);
                break;
        }

        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_hot, container, false);
        StickyListHeadersListView listView = (StickyListHeadersListView) fragmentView.findViewById(R.id.hotContent);

        adapterOptional = Optional.of(new NewsFeedCursorAdapter(getActivity(), null));
        listView.setAdapter(adapterOptional.get());
        // Called after the adapter exists, because a loader that already has data can deliver it
        // right away. When the view is recreated, the existing loader is reused rather than run
        // again.
        getLoaderManager().initLoader(0, null, this);

        return fragmentView;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing null lets the list drop the cursor the loader is about to release.
        adapterOptional.get().swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        swapCursor(loader, data);
    }

    /**
     * There is no null check here: onCreateView must have run before results arrive, and a null
     * cursor simply empties the list.
     */
    public void swapCursor(Loader<Cursor> loader, Cursor c) {
        adapterOptional.get().swapCursor(c);
    }

}
