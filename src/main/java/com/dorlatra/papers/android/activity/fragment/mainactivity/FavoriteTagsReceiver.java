/*
 * Marks a DiscoveryFragment as needing a reload when a favorite-tags broadcast arrives; the
 * fragment reloads later, once it is visible.
 */
package com.dorlatra.papers.android.activity.fragment.mainactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
    A broadcast receiver implementation for tracking any change in the list of favorite tags
 */
class FavoriteTagsReceiver extends BroadcastReceiver {

    final DiscoveryFragment fragment;

    FavoriteTagsReceiver(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other action falls through the switch and is ignored. The flag is only set to true
        // here, and the fragment clears it.
        switch (intent.getAction()) {
            case "com.dorlatra.papers.android.data.Preferences.NOTIFY_FAVORITE_TAGS_ADDED":
            case "com.dorlatra.papers.android.data.Preferences.NOTIFY_FAVORITE_TAGS_REMOVED":
                fragment.favoriteTagsChanged = true;
                break;
        }

    }
}
