/*
 * Lets Glide load images from an InputStream that is already open. The factory builds a loader
 * that accepts every stream. The loader keys the load on the stream object itself. Its fetcher
 * hands that same stream straight to the callback and never closes it, so the caller still owns
 * the stream.
 */
package support.jalrorix.tools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class StreamModelLoader implements ModelLoader<InputStream, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(InputStream model, int width, int height,
                                               Options options) {
        // ObjectKey compares by the model's equals, which for streams means identity, so two
        // different streams never share a cache key.
        return new LoadData<>(new ObjectKey(model), new StreamFetcher(model));
    }

    @Override
    public boolean handles(InputStream model) {
        return true;
    }

    public static class StreamFetcher implements DataFetcher<InputStream> {

        private InputStream stream;

        public StreamFetcher(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            callback.onDataReady(stream);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        /**
         * This reports the bytes to Glide as local rather than remote data.
         */
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }

    public static class StreamModelLoaderFactory implements ModelLoaderFactory<InputStream, InputStream> {

        @Override
        public ModelLoader<InputStream, InputStream> build(MultiModelLoaderFactory factories) {
            return new StreamModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
