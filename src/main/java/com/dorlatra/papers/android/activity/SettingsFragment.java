/*
 * Shows the app's general preference screen and reacts to two settings. onCreate inflates the
 * preferences and puts the app's version name into the version entry's summary. While the fragment
 * is resumed it listens to the default shared preferences: a new update frequency refreshes its
 * summary and reschedules the update alarms, and a change to the top-tags option starts the
 * background service with an update action.
 */
package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver;
import com.dorlatra.papers.android.broadcastreceiver.UpdateInterval;
import com.dorlatra.papers.android.service.BackgroundService;

/**
 * Implementation of the fragment for the general preferences's screen.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Maps the stored value to its label by position in two parallel arrays; a missing value
     * defaults to values[2], and a value matching none of the first three yields labels[3]. The
     * label is also written into the preference's summary.
     */
    private String updateFrequencySummary(SharedPreferences prefs) {
        String[] labels = getResources().getStringArray(R.array.pref_UpdateFrequency_entries);
        String[] values = getResources().getStringArray(R.array.pref_UpdateFrequency_values);
        String storedValue = prefs.getString("pref_UpdateFrequency", values[2]);
        String summary;
        if (storedValue.equals(values[0]))
            summary = labels[0];
        else if (storedValue.equals(values[1]))
            summary = labels[1];
        else if (storedValue.equals(values[2]))
            summary = labels[2];
        else
            summary = labels[3];
        findPreference("pref_UpdateFrequency").setSummary(summary);
        return summary;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);

        // If the package lookup fails, the version summary is simply left unchanged.
        try {
            String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            findPreference("pref_Version").setSummary(version);
        } catch (PackageManager.NameNotFoundException e) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so no change events arrive while the fragment
        // is paused.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        // Refreshed here because the value may have changed while the listener was unregistered.
        this.updateFrequencySummary(PreferenceManager.getDefaultSharedPreferences(getActivity()));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "pref_UpdateFrequency":
                this.updateFrequencySummary(sharedPreferences);
                // The stored string is read as an UpdateInterval constant name, with EVERY_8_HOURS
                // as default, so the entries of pref_UpdateFrequency_values must be such names.
                UpdateInterval interval = UpdateInterval.valueOf(sharedPreferences.getString("pref_UpdateFrequency",
                        UpdateInterval.EVERY_8_HOURS.name()));
                // Existing alarms are cancelled first so the old interval does not keep firing
                // next to the new one.
                AlarmReceiver.getInstance().cancelAlarms();
                AlarmReceiver.getInstance().scheduleUpdates(interval);
                break;
            case "pref_AlwaysIncludeTopTags":
                final Intent intent = new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE",
                        null, SettingsFragment.this.getActivity(), BackgroundService.class);
                this.getActivity().startService(intent);
                break;
            default:
                break;
        }
    }

}
