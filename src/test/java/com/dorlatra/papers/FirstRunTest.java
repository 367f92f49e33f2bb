package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorlatra.papers.android.activity.HelpActivity;
import com.dorlatra.papers.android.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirstRunTest extends AppTestBase {

    @Test
    public void launcherOpensTutorialOnFirstRun() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(main.isFinishing());
        assertEquals(HelpActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
