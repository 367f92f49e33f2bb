/*
 * Shows tags in a grid for discovery, with a floating button that opens tag search. The list comes
 * from FavoriteTagsLoader, started in onStart. FavoriteTagsReceiver only sets favoriteTagsChanged
 * when favorites are added or removed, and setUserVisibleHint restarts the loader the next time
 * the page becomes visible. The receiver is registered only between onStart and onStop, so changes
 * broadcast while the fragment is stopped do not set the flag.
 */
package com.dorlatra.papers.android.activity.fragment.mainactivity;

import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.common.base.Optional;
import com.melnykov.fab.FloatingActionButton;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.adapters.WrappedViewCursorAdapter;
import com.dorlatra.papers.android.fragment.BaseFragment;

public class DiscoveryFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private final FavoriteTagsReceiver favoriteTagsReceiver = new FavoriteTagsReceiver(this);
    /**
     * Set in onCreateView; swapCursor relies on it being present by the time loader results
     * arrive.
     */
    private Optional<WrappedViewCursorAdapter> tagsAdapterOptional = Optional.absent();
    private Optional<FloatingActionButton> fabOptional = Optional.absent();

    //to reload the tag list only whenever the fragment becomes visible.
    boolean favoriteTagsChanged = false;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new FavoriteTagsLoader(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View fragmentView = inflater.inflate(R.layout.fragment_discovery, container, false);

        GridView gridView = (GridView) fragmentView.findViewById(R.id.discoveryTagsGrid);
        tagsAdapterOptional = Optional.of(new WrappedViewCursorAdapter(getActivity(), null));
        gridView.setAdapter(tagsAdapterOptional.get());

        FloatingActionButton fab = (FloatingActionButton) fragmentView.findViewById(R.id.fab);
        // Ties the button to the grid's scrolling, which can hide it; onResume shows it again.
        fab.attachToListView(gridView);
        fab.setOnClickListener(new TagSearchClickListener(this));

        fabOptional = Optional.of(fab);

        return fragmentView;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if(tagsAdapterOptional.isPresent()) {
            tagsAdapterOptional.get().changeCursor(null);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        swapCursor(loader, data);
    }

    /**
     * Null cursors are ignored. When the loader returns null because the related-tags fetch failed
     * or was cancelled, the grid keeps showing the previous tags.
     */
    public void swapCursor(Loader<Cursor> loader, Cursor c) {

        if (c != null) {
            tagsAdapterOptional.get().changeCursor(c);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Setting the hint to false, or to true with no pending change, leaves the current list in
        // place.
        if(isVisibleToUser) {
            if(favoriteTagsChanged) {
                favoriteTagsChanged = false;
                // Uses loader id 0, the same id as in onStart().
                getLoaderManager().restartLoader(0, null, this).forceLoad();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // FavoriteTagsLoader does not start loading by itself, so forceLoad() is needed to run
        // loadInBackground(). This repeats on each start and fetches the tags again.
        getLoaderManager().initLoader(0, null, this).forceLoad();
        // Both actions go to the same receiver, so the single unregister call in onStop() removes both
        // registrations.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(favoriteTagsReceiver, new IntentFilter("com.dorlatra.papers.android.data.Preferences.NOTIFY_FAVORITE_TAGS_ADDED"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(favoriteTagsReceiver, new IntentFilter("com.dorlatra.papers.android.data.Preferences.NOTIFY_FAVORITE_TAGS_REMOVED"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is absent only before onCreateView has run.
        if(fabOptional.isPresent()) {
            fabOptional.get().show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favoriteTagsReceiver);
    }
}
