package com.dorlatra.papers.android.fragment;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.o;
import com.google.android.gms.analytics.s;
import com.dorlatra.papers.android.Application;

public class BaseFragment extends Fragment {

    @Override
    public void l() {
        super.l();
        s tracker = Application.getInstance().getTracker();
        // getClass() gives the runtime subclass. getCanonicalName() is null for anonymous or local
        // classes.
        tracker.a(getClass().getCanonicalName());
        tracker.a(new o().a());
    }

}
