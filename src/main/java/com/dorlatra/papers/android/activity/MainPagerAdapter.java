/*
 * Supplies the three pages of the main activity's view pager and builds a tab title for each.
 * getItem creates a TimelineFragment, DiscoveryFragment or HotFragment for positions 0, 1 and 2.
 * getPageTitle returns the matching upper-cased title with an icon drawn over its leading space.
 * Any other position falls back to the timeline page and title.
 */
package com.dorlatra.papers.android.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.activity.fragment.mainactivity.DiscoveryFragment;
import com.dorlatra.papers.android.activity.fragment.mainactivity.HotFragment;
import com.dorlatra.papers.android.activity.fragment.mainactivity.TimelineFragment;

/**
 * The main activity adapter. It is responsible for correctly delegating
 * generation of the correct pages/fragments.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the position yet,
        // so every call builds a new instance.
        Fragment fragment;

        switch (position) {
            case 0:
                fragment = new TimelineFragment();
                break;
            case 1:
                fragment = new DiscoveryFragment();
                break;
            case 2:
                fragment = new HotFragment();
                break;
            default:
                fragment = new TimelineFragment();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem and getPageTitle, which are 0 to 2.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Drawable image;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Three spaces are reserved for the icon; the ImageSpan below covers only the first one,
        // leaving two spaces between the icon and the title text.
        sb.append("   ");

        switch (position) {
            case 0:
                sb.append(this.activity.getString(R.string.title_timeline).toUpperCase());
                image = android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_timeline, null);
                break;
            case 1:
                sb.append(this.activity.getString(R.string.title_discovery).toUpperCase());
                image = android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_explore, null);
                break;
            case 2:
                sb.append(this.activity.getString(R.string.title_hot).toUpperCase());
                image = android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_hot, null);
                break;
            default:
                sb.append(this.activity.getString(R.string.title_timeline).toUpperCase());
                image = android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_timeline, null);
        }

        // A drawable with empty bounds draws nothing, so the bounds are set to the image's own
        // intrinsic size.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // The span covers character 0 only; exclusive flags keep text inserted at either edge out
        // of the span.
        sb.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

}
