/*
 * Supplies the two tabs of the tag details screen, a news list and a related-tags grid, each given
 * the activity's tag name under TAG_NAME_PARAM; tab titles come from string resources.
 */
package com.dorlatra.papers.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.activity.fragment.tagdetailsactivity.NewsListFragment;
import com.dorlatra.papers.android.activity.fragment.tagdetailsactivity.TagsGridFragment;

/**
 * Pager adapter implementation for the two tabs used in the tag details activity.
 */
class TagDetailsPagerAdapter extends FragmentPagerAdapter {

    final TagDetailsActivity activity;

    public TagDetailsPagerAdapter(TagDetailsActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A new bundle per call becomes the fragment's arguments, so the tag name survives
        // fragment re-creation.
        Bundle b = new Bundle();
        b.putString("TAG_NAME_PARAM", activity.tagName);
        switch (position) {
            case 0:
                fragment = new NewsListFragment();
                fragment.setArguments(b);
                break;
            case 1:
                fragment = new TagsGridFragment();
                fragment.setArguments(b);
                break;
        }
        // Positions other than 0 and 1 return null; getCount keeps the pager within that range.
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = activity.getString(R.string.news_label);
                break;
            case 1:
                title = activity.getString(R.string.related_tags_label);
                break;
        }
        return title;
    }

}
