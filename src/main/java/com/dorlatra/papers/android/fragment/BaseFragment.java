/*
 * Reports a screen view to the analytics tracker each time a subclass fragment resumes, naming the
 * screen by the subclass's canonical class name.
 */
package com.dorlatra.papers.android.fragment;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorlatra.papers.android.Application;

public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        Tracker tracker = Application.getInstance().getTracker();
        tracker.setScreenName(getClass().getCanonicalName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
