/*
 * Holds the process-wide Application and builds service URLs and a user agent from it. init must
 * run before getApplication, isCustomHost or getBaseUrl outside the test environment, because each
 * of these reads the stored Application and throws NullPointerException otherwise. Hosts come from
 * AnswerCache and are formatted into https URLs ending in a slash.
 */
package support.jalrorix.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import support.namibox.util.AnswerCache;
import support.namibox.util.DisplayUtils;
import support.namibox.util.NetworkUtils;

public class AppContextHolder {

    private static Application mApplication = null;

    /**
     * Only the first call stores the Application; later calls are ignored, even if they pass a
     * different instance.
     */
    public static void init(Application application) {
        if (mApplication == null) {
            mApplication = application;
            new ArrayList<>();
        }
    }

    public static String getBaseUrl() {
        String host = "g.edu.example";
        if (!isTestEnv()) {
            //get Host
            host = AnswerCache.getHost(getApplication());
        }
        return DisplayUtils.format("https://%s/", host);
    }

    public static String getUploadUrl() {
        String host = "u.edu.example";
        if (isCustomHost()) {
            host = "wu.edu.example";
        }
        return DisplayUtils.format("https://%s/", host);
    }

    public static boolean isCustomHost() {
        String host = AnswerCache.getHost(getApplication());
        return !TextUtils.equals(host, "edu.example");
    }

    public static boolean isTestEnv() {
        String metaData = "1";
        return TextUtils.equals(metaData, "123") ? true : false;
    }

    public static Application getApplication() {
        if (null == mApplication) {
            throw new NullPointerException("u should init first");
        }
        return mApplication;
    }

    public static String getUserAgent(Context context) {
        return NetworkUtils.getDefaultUserAgent(context) + " NBClassroom/Android/" + DisplayUtils.getVersionName(context) + "/AppStore/P123";
    }
}
