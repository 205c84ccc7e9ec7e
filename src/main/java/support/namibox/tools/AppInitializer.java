package support.namibox.tools;

import android.app.Application;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import support.namibox.util.AppLogger;

public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();
    private boolean initialized;

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * Errors that reach no subscriber, such as a request failing after its screen was closed,
     * are logged instead of ending the process.
     */
    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    AppLogger.logException(throwable, "undeliverable");
                }
            });
        }
    }
}
