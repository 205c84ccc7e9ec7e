/*
 * Fixes a page name and scene ids at construction, and logs an nb_app_view_enter event with them
 * each time onResume is called.
 */
package support.jalrorix.util;

import android.app.Activity;

import support.jalrorix.tools.EventLogger;

/**
 * Reports a page view each time the page comes to the front.
 */
public class PageTracker {
    private final String page;
    private final int sceneType;
    private final int sceneId;

    public PageTracker(Activity activity, int sceneType, int sceneId) {
        // The page name is the activity's simple class name.
        this.page = activity.getClass().getSimpleName();
        this.sceneType = sceneType;
        this.sceneId = sceneId;
    }

    public void onResume() {
        EventLogger.logEventParams("nb_app_view_enter", new EventLogger.Param("page", page),
                new EventLogger.Param("scene_type", sceneType), new EventLogger.Param("scene_id", sceneId));
    }
}
