/*
 * Shows the timeline in a sticky-header list with pull-to-refresh. Loader 0 queries TIMELINE_URI
 * with a CursorLoader, and swapCursor hands each result to the adapter and clears the refresh
 * spinner. A loader reset empties the list and shows the spinner until new data arrives. The
 * list's scroll state is saved and restored through the instance-state bundle. On each resume,
 * background service jobs for tags and data are started, each throttled by its own timestamp in
 * the preferences.
 */
package com.dorlatra.papers.android.activity.fragment.mainactivity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.adapters.CompositeContentCursorAdapter;
import com.dorlatra.papers.android.provider.UiDataProvider;
import com.dorlatra.papers.android.service.BackgroundService;
import com.dorlatra.papers.android.fragment.BaseFragment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Timeline list from UiDataProvider.TIMELINE_URI with pull-to-refresh. It also starts
 * background updates when the stored timestamps are old enough.
 */
public class TimelineFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private Optional<CompositeContentCursorAdapter> adapterOptional = Optional.absent();

    /**
     * Package-private so RefreshStopRunnable can stop the spinner; set in onCreateView.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;

        // Only id 0, the one passed to initLoader, gets a loader; other ids return null.
        switch(id) {
            case 0:
                loader = new CursorLoader(getActivity(), UiDataProvider.TIMELINE_URI, null, null, null, null);
                break;
        }

        return loader;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_timeline, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_refresh_layout);
        // The spinner arrow uses the accent color and its circle the primary color.
        swipeRefreshLayout.setColorSchemeResources(R.color.papers_accent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.papers_primary);
        swipeRefreshLayout.setOnRefreshListener(new TimelineRefreshListener(this));

        StickyListHeadersListView listView = (StickyListHeadersListView) fragmentView.findViewById(R.id.timeline);
        CompositeContentCursorAdapter adapter = new CompositeContentCursorAdapter(getActivity(), null);

        listView.setAdapter(adapter);
        adapterOptional = Optional.of(adapter);
        // Started here after the adapter is set, so results can go straight to the list. When the
        // view is recreated, the existing loader and its data are reused.
        getLoaderManager().initLoader(0, null, this);

        return fragmentView;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // A reset leaves the list empty, so the spinner is shown until the next cursor arrives.
        swipeRefreshLayout.setRefreshing(true);
        adapterOptional.get().swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        swapCursor(loader, data);
    }

    /**
     * Every delivered cursor, null included, ends the spinner.
     */
    public void swapCursor(Loader<Cursor> loader, Cursor c) {
        swipeRefreshLayout.setRefreshing(false);
        adapterOptional.get().swapCursor(c);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        StickyListHeadersListView listView = (StickyListHeadersListView) getView().findViewById(R.id.timeline);
        // savedInstanceState is null on a first start. List state is only restored when onSaveInstanceState() saved
        // one under KEY_LIST_STATE.
        Parcelable state = savedInstanceState == null ? null : savedInstanceState.getParcelable("KEY_LIST_STATE");
        if (state != null) {
            listView.onRestoreInstanceState(state);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager detaches this page two pages away, and its state is then saved without a view.
        if (getView() == null) return;
        // Reading the list's own state keeps the scroll position when the view is recreated, for
        // example on rotation.
        StickyListHeadersListView listView = (StickyListHeadersListView) getView().findViewById(R.id.timeline);
        Parcelable state = listView.onSaveInstanceState();
        // This key must match the one read back in onViewStateRestored().
        outState.putParcelable("KEY_LIST_STATE", state);
    }

    @Override
    public void onResume() {
        super.onResume();
        long currentTime = System.currentTimeMillis();
        // INTERVAL_HOUR is 3,600,000 ms, so tag updates start from here at most once an hour. The
        // timestamp is stored before the service starts, so a second resume right afterwards is
        // skipped.
        if(currentTime - Application.getInstance().getPreferences().getLastUiTriggeredTagsUpdateTime() > AlarmManager.INTERVAL_HOUR) {
            Application.getInstance().getPreferences().setLastUiTriggeredTagsUpdateTime(currentTime);
            Intent serviceIntent = new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_TAGS", null, getActivity(), BackgroundService.class);
            getActivity().startService(serviceIntent);
        }
        // Data updates use a five-minute window. With the last update at 10:00:00, a resume at
        // 10:04 (240,000 ms later) starts nothing, while one at 10:06 (360,000 ms later) starts
        // ACTION_UPDATE and stores the new time. A gap of exactly 300,000 ms does not qualify,
        // because the test is strictly greater.
        if(currentTime - Application.getInstance().getPreferences().getLastUiTriggeredDataUpdateTime() > 300000L) {
            Application.getInstance().getPreferences().setLastUiTriggeredDataUpdateTime(currentTime);
            Intent serviceIntent = new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE", null, getActivity(), BackgroundService.class);
            getActivity().startService(serviceIntent);
        }
    }

}
