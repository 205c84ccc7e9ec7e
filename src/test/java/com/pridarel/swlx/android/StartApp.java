package com.pridarel.swlx.android;

import android.app.Activity;

import com.pridarel.swlx.android.ui.activity.GuideActivity;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app's launcher screen under Robolectric with the stand-ins on loopback,
 * prints what the screen shows, accepts the consent dialog as a user would and prints the screen
 * that follows. {@link #roles()} opens the role chooser instead, the screen teacher and principal
 * logout open, where the teacher and principal logins start. Run by the README's start commands;
 * not part of the test run.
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

    @Test
    public void roles() {
        AppHarness.start();
        LoginMainActivity.launcher(RuntimeEnvironment.getApplication());
        print(AppHarness.launch(LoginMainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        for (String text : AppHarness.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
