/*
 * Counts activity lifecycle transitions in static fields once registered with the Application. It
 * reports the app as in the foreground while more activities have started than stopped.
 */
package com.dorlatra.app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 * Keeps track of running activities. Installable only on API 14+.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActivityCounter implements Application.ActivityLifecycleCallbacks {
     public static boolean isInForeground() {
          // Start A (1/0) and start B (2/0) give true; stop A (2/1) still gives true; stop B (2/2)
          // gives false.
          return startedCount > stoppedCount;
     }


     /**
      * Static, so all instances share the counts; they are never reset and only grow for the life
      * of the process.
      */
     private static int startedCount = 0;
     private static int stoppedCount = 0;
     private static int resumedCount = 0;
     private static int pausedCount = 0;

     @Override
     public void onActivityCreated(Activity activity, Bundle bundle) {
     }

     @Override
     public void onActivityStarted(Activity activity) {
          startedCount++;
     }

     @Override
     public void onActivityResumed(Activity activity) {
          resumedCount++;
     }

     @Override
     public void onActivityPaused(Activity activity) {
          pausedCount++;
     }

     @Override
     public void onActivityStopped(Activity activity) {
          stoppedCount++;
     }

     @Override
     public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
     }

     @Override
     public void onActivityDestroyed(Activity activity) {
     }
}
