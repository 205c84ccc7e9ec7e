// Entry point of the stand-in for the app's servers: starts it once per JVM and points the app's host setting at it.
package standin;

import java.io.IOException;

/**
 * {@link #startApp()} starts {@link AppServer} on loopback, makes the JVM trust its certificate
 * (see {@link Tls}) and sets the system property swlx.api.base, which UrlConfig.getApiBase reads
 * so that net.Api sends backend.example, mobile.example and storage.example there.
 */
public final class StandIns {
    /** The property com.pridarel.swlx.android.net.UrlConfig.API_BASE_PROPERTY reads. */
    public static final String API_BASE_PROPERTY = "swlx.api.base";

    private static AppServer appServer;

    private StandIns() {
    }

    /**
     * Starts the app-server stand-in (once per JVM; once per class loader where a Robolectric
     * sandbox loads this class again) and returns its base URL, e.g. https://127.0.0.1:PORT.
     * Call before the app builds its first HTTP client (net.Api).
     */
    public static synchronized String startApp() {
        if (appServer == null) {
            Tls.trustInJvm();
            try {
                appServer = new AppServer();
            } catch (IOException e) {
                throw new IllegalStateException("app-server stand-in did not start", e);
            }
        }
        System.setProperty(API_BASE_PROPERTY, appServer.baseUrl());
        return appServer.baseUrl();
    }

    /**
     * The running app-server stand-in (started if needed): its call log and reset.
     */
    public static synchronized AppServer appServer() {
        startApp();
        return appServer;
    }
}
