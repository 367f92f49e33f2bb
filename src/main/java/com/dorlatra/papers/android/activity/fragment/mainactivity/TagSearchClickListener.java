/*
 * Opens TagSearchableActivity when the discovery screen's floating button is clicked. The intent
 * carries no extras and is started through the fragment this listener was created for.
 */
package com.dorlatra.papers.android.activity.fragment.mainactivity;

import android.content.Intent;
import android.view.View;

import com.dorlatra.papers.android.activity.TagSearchableActivity;

class TagSearchClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    TagSearchClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent entityIntent = new Intent(fragment.getActivity(), TagSearchableActivity.class);
        fragment.startActivity(entityIntent);
    }

}
