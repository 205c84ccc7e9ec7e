/*
 * Lets Glide fetch GlideUrl images as InputStreams through an OkHttp Call.Factory. Glide registers
 * the nested Factory, whose build creates a loader bound to that factory's call factory. Each
 * loader wraps every request in an OkHttpInputStreamFetcher. Factories made with the no-argument
 * constructor share one client that is created lazily from HttpUtil on first use.
 */
package support.namibox.tools;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import support.namibox.util.HttpUtil;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory callFactory;

    public OkHttpUrlLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl itself serves as the cache key; width, height and options are not used.
        return new LoadData<>(model, new OkHttpInputStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Accepts every GlideUrl, so this loader is offered all URL models it is registered for.
        return true;
    }

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Volatile so that threads reading it outside the lock see the fully assigned client.
         */
        private static volatile Call.Factory sharedCallFactory;

        private Call.Factory callFactory;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            this(getSharedCallFactory());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client the factory used to run requests.
         */
        public Factory(Call.Factory client) {
            this.callFactory = client;
        }

        private static Call.Factory getSharedCallFactory() {
            // The outer check skips locking once the client exists; the inner check stops two
            // threads that both saw null from each creating one.
            if (sharedCallFactory == null) {
                synchronized (Factory.class) {
                    if (sharedCallFactory == null) {
                        sharedCallFactory = HttpUtil.HttpClientProvider.getClient();
                    }
                }
            }
            return sharedCallFactory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factories) {
            return new OkHttpUrlLoader(callFactory);
        }

        /**
         * Nothing is closed here, so the shared client outlives any one factory.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
