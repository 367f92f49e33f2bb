/*
 * Shows the tags related to the tag named in the fragment's arguments in a grid. onStart starts
 * loader 0 with a TagsCursorLoader. onLoadFinished passes the cursor to showTagsCursor, which
 * shows a network-down message for null, a no-data message for an empty cursor, or otherwise puts
 * a new adapter on the grid.
 */
package com.dorlatra.papers.android.activity.fragment.tagdetailsactivity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.common.base.Optional;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.activity.TagDetailsActivity;
import com.dorlatra.papers.android.adapters.WrappedViewCursorAdapter;
import com.dorlatra.papers.android.fragment.BaseFragment;
import com.dorlatra.papers.android.view.FrameLayoutWithAlert;

/**
 * Hosts must be TagDetailsActivity: getActivity() is cast to it when the tag fetch returns null.
 */
public class TagsGridFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

    private String tagName;

    /**
     * Stays absent until a non-empty result arrives, because the adapter is built from the loaded
     * cursor and not in onCreateView.
     */
    private Optional<WrappedViewCursorAdapter> adapterOptional = Optional.absent();

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        return new TagsCursorLoader(getActivity(), tagName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tags_grid, null);
    }

    @Override
    public void onLoaderReset(Loader cursorLoader) {
        // Clears a cursor only if a result was ever shown.
        if(adapterOptional.isPresent()) {
            adapterOptional.get().changeCursor(null);
        }
    }

    public void showTagsCursor(Loader cursorLoader, Cursor tagsCursor) {
        if(tagsCursor != null) {
            if(tagsCursor.getCount() == 0) {
                ((FrameLayoutWithAlert) getView().findViewById(R.id.replaceable_container)).showMessage(getString(R.string.no_data_to_show));
            } else {
                GridView grid = (GridView) getView().findViewById(R.id.tagsGrid);
                // Each non-empty result gets a new adapter that wraps that cursor and replaces any
                // earlier adapter on the grid.
                adapterOptional = Optional.of(new WrappedViewCursorAdapter(getActivity(), tagsCursor));
                grid.setAdapter(adapterOptional.get());
            }
        } else {
            ((TagDetailsActivity) getActivity()).showNetworkDownMessage();
        }
    }

    @Override
    public void onLoadFinished(Loader cursorLoader, Object data) {
        showTagsCursor(cursorLoader, (Cursor) data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before the call below, because the loader built in onCreateLoader(int, Bundle) takes tagName.
        tagName = getArguments().getString("TAG_NAME_PARAM");
        // forceLoad runs a new fetch on every start, even when initLoader returns the existing
        // loader.
        getLoaderManager().initLoader(0, null, this).forceLoad();
    }
}
