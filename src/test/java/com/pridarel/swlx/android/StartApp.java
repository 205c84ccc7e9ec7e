package com.pridarel.swlx.android;

import android.app.Activity;

import com.pridarel.swlx.android.ui.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app's launcher screen under Robolectric with the stand-ins on loopback,
 * prints what the screen shows, accepts the consent dialog as a user would and prints the screen
 * that follows. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHarness.start();
        Activity guide = AppHarness.launch(GuideActivity.class);
        print(guide);
        AppHarness.tap(guide, "同意");
        AppHarness.await(1500);
        print(AppHarness.follow(guide));
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        for (String text : AppHarness.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
