/*
 * Lets the user choose whether top tags are always included. The switch is set from the stored
 * preference when the fragment starts. When it pauses, the switch state is logged as an analytics
 * event and written back, so a change is only saved at that point.
 */
package com.dorlatra.papers.android.activity.fragment.helpactivity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.fragment.BaseFragment;

public class HelpTagSettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_tag_settings, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        SwitchCompat alwaysFollowHotTags = (SwitchCompat) getView().findViewById(R.id.always_follow_top_tags_switch);
        // The preference is read again on every start, so the switch matches it even if it was
        // changed elsewhere.
        alwaysFollowHotTags.setChecked(Application.getInstance().getPreferences().isAlwaysIncludeTopTags());
    }

    @Override
    public void onPause() {
        super.onPause();
        SwitchCompat alwaysFollowHotTags = (SwitchCompat) getView().findViewById(R.id.always_follow_top_tags_switch);
        // The event is sent on every pause, whether or not the switch was toggled; its label
        // records the final state.
        Application.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("Click")
                .setLabel(alwaysFollowHotTags.isChecked() ? "Include hot tags: TRUE" : "Include hot tags: FALSE")
                .build());
        Application.getInstance().getPreferences().setAlwaysIncludeTopTags(alwaysFollowHotTags.isChecked());
    }

}
