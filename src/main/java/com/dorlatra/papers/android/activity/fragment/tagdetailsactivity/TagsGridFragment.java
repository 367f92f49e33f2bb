package com.dorlatra.papers.android.activity.fragment.tagdetailsactivity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.a.n;
import android.support.v4.app.ao;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.google.b.a.aa;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.activity.TagDetailsActivity;
import com.dorlatra.papers.android.adapter.TagsGridAdapter;
import com.dorlatra.papers.android.fragment.BaseFragment;
import com.dorlatra.papers.android.view.FrameLayoutWithAlert;

/**
 * Hosts must be TagDetailsActivity: c() is cast to it when the tag fetch returns null.
 */
public class TagsGridFragment extends BaseFragment implements ao {

    private String tagName;

    /**
     * Stays as set here until a non-empty result arrives; view creation builds no adapter.
     */
    private aa<TagsGridAdapter> adapterOptional = aa.e();

    @Override
    public n a(int i, Bundle bundle) {
        return new TagsCursorLoader(c(), tagName);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tags_grid, null);
    }

    @Override
    public void a(n cursorLoader) {
        if(adapterOptional.b()) {
            adapterOptional.c().changeCursor((Cursor) null);
        }
    }

    public void showTagsCursor(n cursorLoader, Cursor tagsCursor) {
        // A null cursor means the loader's fetch threw, so it is shown as a network problem.
        if(tagsCursor != null) {
            if(tagsCursor.getCount() == 0) {
                ((FrameLayoutWithAlert) j().findViewById(R.id.replaceable_container)).showMessage(a(R.string.no_data_to_show));
            } else {
                GridView grid = (GridView) j().findViewById(R.id.tagsGrid);
                // Each non-empty result gets a fresh adapter, which replaces the grid's previous
                // one.
                adapterOptional = aa.b(new TagsGridAdapter(c(), tagsCursor));
                grid.setAdapter((ListAdapter) adapterOptional.c());
            }
        } else {
            ((TagDetailsActivity) c()).showNetworkDownMessage();
        }
    }

    @Override
    public void a(n cursorLoader, Object data) {
        showTagsCursor((n)cursorLoader, (Cursor) data);
    }

    @Override
    public void k() {
        super.k();
        // Set before the call below, because the loader built in a(int, Bundle) takes tagName.
        tagName = b().getString("TAG_NAME_PARAM");
        i().a(0, null, this).p();
    }
}
