package support.namibox.tools;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import support.jalrorix.tools.StreamModelLoader;

/**
 * The SDK's Glide set-up: URLs load through the shared OkHttp client, opened resource streams
 * load as they are, and old Huawei devices get no connectivity monitor.
 */
public class ImageGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        if (NoOpConnectivityMonitorFactory.isLegacyHuaweiDevice()) {
            builder.setConnectivityMonitorFactory(new NoOpConnectivityMonitorFactory());
        }
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
        registry.prepend(InputStream.class, InputStream.class, new StreamModelLoader.StreamModelLoaderFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
