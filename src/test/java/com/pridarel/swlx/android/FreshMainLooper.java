package com.pridarel.swlx.android;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Before a test's application is set up, drops what threads left over from earlier tests have
 * posted to the main looper since those tests ended. Otherwise a frame of an old window can run
 * while the new application is not yet there.
 */
public final class FreshMainLooper implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return;
        }
        ShadowPausedLooper.resetLoopers();
        ShadowChoreographer.reset();
    }
}
