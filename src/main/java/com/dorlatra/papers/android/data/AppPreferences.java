/*
 * Wraps the app's default SharedPreferences with typed getters and setters for internal
 * bookkeeping values and two user settings. Keys starting with internal_ hold app state such as
 * timestamps, the first-run flag and a per-install identifier, while pref_ keys hold settings.
 * Every setter writes through apply(), which queues the disk write in the background. Reads in the
 * same process see the new value at once. Each instance reads the same shared store, so values
 * written through one instance are visible through any other.
 */
package com.dorlatra.papers.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.broadcastreceiver.UpdateInterval;

import java.util.UUID;

public class AppPreferences {

  private final SharedPreferences preferences;
  private final String defaultUpdateFrequency;

  public AppPreferences(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // The third entry of the update-frequency values array is the fallback when no choice is
    // stored; it must equal an UpdateInterval constant name, or getUpdateFrequency throws.
    defaultUpdateFrequency = context.getResources().getStringArray(R.array.pref_UpdateFrequency_values)[2];
  }

  public String getUniqueIdentifier() {
    // Creates a random UUID on the first call and stores it, so later calls return the same
    // identifier for as long as the preferences survive.
    if(!preferences.contains("internal_UniqueIdentifier")) {
      preferences.edit().putString("internal_UniqueIdentifier", UUID.randomUUID().toString()).apply();
    }
    return preferences.getString("internal_UniqueIdentifier", "ERR_NO_IDENTIFIER");
  }

  public void setFirstRun(Boolean firstRun) {
    preferences.edit().putBoolean("internal_FirstRun", firstRun).apply();
  }

  public void setLastUpdateTimestamp(Long timestamp) {
    preferences.edit().putLong("internal_LastUpdateTimestamp", timestamp).apply();
  }

  public void setAlwaysIncludeTopTags(boolean alwaysIncludeTopTags) {
    preferences.edit().putBoolean("pref_AlwaysIncludeTopTags", alwaysIncludeTopTags).apply();
  }

  public Boolean isFirstRun() {
    // Reads true until setFirstRun(false) has been stored.
    return preferences.getBoolean("internal_FirstRun", true);
  }

  public void setLastUiTriggeredDataUpdateTime(Long lastUiTriggeredDataUpdateTime) {
    preferences.edit().putLong("internal_LastUiTriggeredDataUpdateTime", lastUiTriggeredDataUpdateTime).apply();
  }

  public Long getLastUpdateTimestamp() {
    // Returns 0 when no update has been recorded, so elapsed time measured from it is the whole
    // clock value.
    return preferences.getLong("internal_LastUpdateTimestamp", 0L);
  }

  public void setLastUiTriggeredTagsUpdateTime(Long lastUiTriggeredTagsUpdateTime) {
    preferences.edit().putLong("internal_LastUiTriggeredTagsUpdateTime", lastUiTriggeredTagsUpdateTime).apply();
  }

  public Long getLastUiTriggeredDataUpdateTime() {
    return preferences.getLong("internal_LastUiTriggeredDataUpdateTime", 0L);
  }

  public void setLatestNotificationTime(Long latestNotificationTime) {
    preferences.edit().putLong("internal_LatestNotificationTime", latestNotificationTime).apply();
  }

  public Long getLastUiTriggeredTagsUpdateTime() {
    return preferences.getLong("internal_LastUiTriggeredTagsUpdateTime", 0L);
  }

  public UpdateInterval getUpdateFrequency() {
    // valueOf is case-sensitive and throws IllegalArgumentException when the stored string names
    // no UpdateInterval constant.
    return UpdateInterval.valueOf(preferences.getString("pref_UpdateFrequency", defaultUpdateFrequency));
  }

  public boolean isAlwaysIncludeTopTags() {
    // Defaults to true until the setting is stored.
    return preferences.getBoolean("pref_AlwaysIncludeTopTags", true);
  }

}
