/*
 * Shows one help page whose image, title and description all come from resource ids passed in the
 * fragment arguments, with the title shown in upper case.
 */
package com.dorlatra.papers.android.activity.fragment.helpactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.fragment.BaseFragment;

public class HelpStepFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_step, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The arguments must be set and must hold ARG_IMAGE_ID, ARG_TITLE_ID and
        // ARG_DESCRIPTION_ID as int resource ids; getInt returns 0 for a missing key, and 0 is not
        // a valid resource.
        Bundle args = getArguments();
        ((ImageView) getView().findViewById(R.id.image)).setImageResource(args.getInt("ARG_IMAGE_ID"));
        ((TextView) getView().findViewById(R.id.title)).setText(getString(args.getInt("ARG_TITLE_ID")).toUpperCase());
        ((TextView) getView().findViewById(R.id.description)).setText(args.getInt("ARG_DESCRIPTION_ID"));
    }

}
