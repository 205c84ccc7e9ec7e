/*
 * Static helpers that start Glide image loads into an ImageView or into a callback target, with
 * optional placeholder and error images, memory-cache skipping and a disk-cache strategy chosen by
 * index. Most entry points are aliases that turn resource ids into Drawables and fall through to a
 * few core methods, which build RequestOptions and call Glide.with. Every path except the GIF and
 * bitmap ones opens an Integer model as a raw-resource stream first. CallbackTarget forwards
 * Glide's target events to a LoadCallback.
 */
package support.namibox.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import support.namibox.util.DisplayUtils;

public class ImageLoader {
    /**
     * Indexed by the cacheStrategy argument: 0 ALL, 1 DATA, 2 NONE, 3 AUTOMATIC, 4 RESOURCE. So 2
     * disables disk caching, and any value outside 0 to 4 throws ArrayIndexOutOfBoundsException
     * before a load starts.
     */
    private static DiskCacheStrategy[] cacheStrategies = new DiskCacheStrategy[]{DiskCacheStrategy.ALL, DiskCacheStrategy.DATA,
            DiskCacheStrategy.NONE, DiskCacheStrategy.AUTOMATIC, DiskCacheStrategy.RESOURCE};
    /**
     * 预下载图片到缓存
     */
    public static void preload2(Context context,  Object imageUrl) {
        // Plain options with nothing set; preload fetches and decodes into the cache at the
        // original size, without a target view.
        RequestOptions requestOptions = new RequestOptions();
        Object realUrl = imageUrl;
        // An Integer is taken as a raw resource id and opened as an InputStream, so Glide loads
        // the stream and not the id; an unknown id throws Resources.NotFoundException here.
        if (imageUrl instanceof Integer) {
            realUrl = context.getResources().openRawResource((Integer) imageUrl);
        } else {
            realUrl = imageUrl;
        }
        Glide.with(context)
                .load(realUrl)
                .apply(requestOptions)
                .preload();
    }

    /**
     * 下载图片到缓存，并显示到控件中
     */
    public static void into2(Context context, Object imageUrl, ImageView to) {
        RequestOptions requestOptions = new RequestOptions();
        Object realUrl = imageUrl;
        if (imageUrl instanceof Integer) {
            realUrl = context.getResources().openRawResource((Integer) imageUrl);
        } else {
            realUrl = imageUrl;
        }
        // Glide takes the load size from the ImageView.
        Glide.with(context)
                .load(realUrl)
                .apply(requestOptions)
                .into(to);
    }

    public static void loadGif(Context context, Object imageUrl, ImageView to) {
        // Binds the request to the view instead of the context; SIZE_ORIGINAL keeps the GIF at its
        // source dimensions instead of scaling it to the view.
        Glide.with(to)
                .asGif()
                .load(imageUrl)
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .into(to);
    }

    public static void loadDrawableWithCallback(Context context, Object imageUrl, Drawable placeHolder, Drawable errorFallback, boolean skipMemoryCache, int cacheStrategy, CallbackTarget<Drawable> callback) {
        RequestOptions requestOptions = new RequestOptions();
        // The option calls change requestOptions in place and their chained result is dropped;
        // dontTransform leaves the image without any crop or fit, whatever the view's scale type.
        requestOptions.skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(cacheStrategies[cacheStrategy])
                .dontTransform();
        // Placeholder and error are set only when given, so passing null leaves each unset.
        if (placeHolder!=null)
            requestOptions.placeholder(placeHolder);
        if (errorFallback!=null)
            requestOptions.error(errorFallback);
        Object realUrl = imageUrl;
        // realUrl still equals imageUrl here, so this tests the caller's model.
        if (realUrl instanceof Integer) {
            realUrl = context.getResources().openRawResource((Integer) imageUrl);
        } else {
            realUrl = imageUrl;
        }
        Glide.with(context)
                .load(realUrl)
                .apply(requestOptions)
                .into(callback);
    }

    /**
     * Same options and model handling as loadDrawableWithCallback, but the result goes straight
     * into the ImageView.
     */
    public static void loadInto(Context context, Object imageUrl, Drawable placeHolder, Drawable errorFallback, boolean skipMemoryCache, int cacheStrategy, ImageView to) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(cacheStrategies[cacheStrategy])
                .dontTransform();
        if (placeHolder!=null)
            requestOptions.placeholder(placeHolder);
        if (errorFallback!=null)
            requestOptions.error(errorFallback);
        Object realUrl = imageUrl;
        if (realUrl instanceof Integer) {
            realUrl = context.getResources().openRawResource((Integer) imageUrl);
        } else {
            realUrl = imageUrl;
        }
        Glide.with(context)
                .load(realUrl)
                .apply(requestOptions)
                .into(to);
    }


    public static void loadIntoWithResIds(Context context, Object imageUrl, int placeHolderResId, int errorFallbackResId, boolean skipMemoryCache, int cacheStrategy, ImageView to) {
        // A resource id of 0 means none and gives a null Drawable, which loadInto then leaves
        // unset.
        Drawable placeholder = placeHolderResId!=0? context.getResources().getDrawable(placeHolderResId) :null;
        Drawable errorFallback = errorFallbackResId!=0? context.getResources().getDrawable(errorFallbackResId) :null;
        loadInto(context, imageUrl, placeholder, errorFallback, skipMemoryCache, cacheStrategy, to);
    }

    /**
     * Built on SimpleTarget without a size, so loads into it request the image at its original
     * size; the callback may be null, and then events are dropped.
     */
    public static class CallbackTarget<Z> extends SimpleTarget<Z> {
        private LoadCallback<Z> callback;

        public CallbackTarget() {
        }

        public CallbackTarget(LoadCallback<Z> callback) {
            this.callback = callback;
        }

        public LoadCallback<Z> getCallback() {
            return callback;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Clearing the callback on destroy releases it and stops later events from reaching
            // it.
            callback = null;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (getCallback() != null)
                getCallback().onLoadFailed(errorDrawable);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            if (getCallback() != null)
                getCallback().onLoadStarted(placeholder);
        }

        @Override
        public void onResourceReady(Z resource, Transition<? super Z> transition) {
            // The callback gets the resource first, and afterResourceReady runs after it even when
            // no callback is set.
            if (getCallback() != null)
                getCallback().onResourceReady(resource);
            afterResourceReady(resource);
        }

        /**
         * Empty hook for subclasses, run on each successful load.
         */
        public void afterResourceReady(Z resource) {

        }
    }

    /**
     * Wraps the callback in a new CallbackTarget, so each call gets its own target.
     */
    public static void loadDrawable(Context context, Object imageUrl, Drawable placeHolder, Drawable errorFallback, boolean skipMemoryCache, int cacheStrategy, DrawableCallback callback) {
        loadDrawableWithCallback(context, imageUrl, placeHolder, errorFallback, skipMemoryCache, cacheStrategy, new CallbackTarget<>(callback));
    }

    public static void loadDrawable(Context context, Object imageUrl, Drawable placeHolder, Drawable errorFallback, boolean skipMemoryCache, int cacheStrategy, CallbackTarget<Drawable> target) {
        loadDrawableWithCallback(context, imageUrl, placeHolder, errorFallback, skipMemoryCache, cacheStrategy, target);
    }

    public static void loadDrawableWithResIds(Context context, Object imageUrl, int placeHolderResId, int errorFallbackResId, boolean skipMemoryCache, int cacheStrategy, DrawableCallback callback) {
        Drawable placeholder = placeHolderResId!=0? context.getResources().getDrawable(placeHolderResId) :null;
        Drawable errorFallback = errorFallbackResId!=0? context.getResources().getDrawable(errorFallbackResId) :null;
        loadDrawable(context, imageUrl, placeholder, errorFallback, skipMemoryCache, cacheStrategy, callback);
    }

    /**
     * Start and failure handlers do nothing by default. The default onResourceReady runs throw
     * null, which raises NullPointerException, so a subclass has to override it to receive the
     * image.
     */
    public static class DrawableCallback implements LoadCallback<Drawable> {
        @Override
        public void onResourceReady(Drawable resource) {
            throw null;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {

        }
    }

    /**
     * Bitmap counterpart of DrawableCallback with the same defaults, including the
     * NullPointerException from onResourceReady.
     */
    public static class BitmapCallback implements LoadCallback<Bitmap> {
        @Override
        public void onResourceReady(Bitmap resource) {
            throw null;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {

        }
    }

    /**
     * The three events CallbackTarget forwards from Glide; the transition argument of
     * onResourceReady is not passed on.
     */
    private interface LoadCallback<T> {
        void onResourceReady(T resource);
        void onLoadStarted(Drawable placeholder);
        void onLoadFailed(Drawable errorDrawable);
    }

    public static void loadBitmap(Context context, Object imageUrl, Drawable placeHolder, Drawable errorFallback, boolean skipMemoryCache, int cacheStrategy, BitmapCallback callback) {
        loadBitmapWithCallback(context, imageUrl, placeHolder, errorFallback, skipMemoryCache, cacheStrategy, new CallbackTarget<>(callback));
    }

    public static void loadBitmapWithCallback(Context context, Object imageUrl, Drawable placeHolder, Drawable errorFallback, boolean skipMemoryCache, int cacheStrategy, CallbackTarget<Bitmap> callback) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(cacheStrategies[cacheStrategy])
                .dontTransform();
        if (placeHolder!=null)
            requestOptions.placeholder(placeHolder);
        if (errorFallback!=null)
            requestOptions.error(errorFallback);
        // asBitmap decodes to a Bitmap even for animated sources, and an Integer model reaches
        // Glide as a resource id, not as a raw stream.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(requestOptions)
                .into(callback);
    }

    /**
     * Resource-id overload; the ids pass through loadBitmapWithResIds and reach
     * loadBitmapWithCallback as Drawables.
     */
    public static void loadBitmap(Context context, Object imageUrl, int placeHolderResId, int errorFallbackResId, boolean skipMemoryCache, int cacheStrategy, BitmapCallback callback) {
        loadBitmapWithResIds(context, imageUrl, placeHolderResId, errorFallbackResId, skipMemoryCache, cacheStrategy, callback);
    }

    public static void loadBitmapWithResIds(Context context, Object imageUrl, int placeHolderResId, int errorFallbackResId, boolean skipMemoryCache, int cacheStrategy, BitmapCallback callback) {
        Drawable placeholder = placeHolderResId!=0? context.getResources().getDrawable(placeHolderResId) :null;
        Drawable errorFallback = errorFallbackResId!=0? context.getResources().getDrawable(errorFallbackResId) :null;
        loadBitmap(context, imageUrl, placeholder, errorFallback, skipMemoryCache, cacheStrategy, callback);
    }

    /**
     * Passes 0 for both resource ids, so no placeholder or error image is set; cornerRadius is
     * used in pixels as given.
     */
    public static void loadRoundedDefault(Context context, ImageView to, Object url, int cornerRadius) {
        loadRounded(context, to, url, 0, 0, cornerRadius);
    }

    /**
     * Rounded corners of 8dp, with the given placeholder and error ids (0 for none).
     */
    public static void loadRoundedDefault(Context context, Object url, int placeholderResId, int fallbackResId, boolean skipMemoryCache, int cacheStrategy, ImageView to) {
        // The 8 dp radius is converted to pixels for the current display, so the corners look the
        // same size across screen densities.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(cacheStrategies[cacheStrategy]);
        loadRounded(context, to, url, placeholderResId, fallbackResId, DisplayUtils.dp2px(context, 8), options);
    }

    public static void loadRounded(Context context, ImageView to, Object url, int placeholderResId, int fallbackResId, int cornerRadius) {
        loadRounded(context, to, url, placeholderResId, fallbackResId, cornerRadius, new RequestOptions());
    }

    private static void loadRounded(Context context, ImageView to, Object url, int placeholderResId, int fallbackResId, int cornerRadius, RequestOptions base) {
        // transform on an unlocked RequestOptions changes base and returns it, so options and base
        // are the same object; CenterCrop runs before RoundedCorners, so the rounding applies to
        // the cropped rectangle.
        RequestOptions options = base
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(cornerRadius)));
        if (placeholderResId!=0)
            options.placeholder(context.getResources().getDrawable(placeholderResId));
        if (fallbackResId!=0)
            options.error(context.getResources().getDrawable(fallbackResId));
        Object realUrl = url;
        if (url instanceof Integer) {
            realUrl = context.getResources().openRawResource((Integer) url);
        } else {
            realUrl = url;
        }
        Glide.with(context).load(realUrl).apply(options).into(to);
    }

    public static void loadCropCircle(Context context, ImageView to, Object url, int placeholderResId, int fallbackResId) {
        // DATA caches the downloaded source, not the circle-cropped result.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        if (placeholderResId!=0)
            options.placeholder(context.getResources().getDrawable(placeholderResId));
        if (fallbackResId!=0)
            options.error(context.getResources().getDrawable(fallbackResId));
        Object realUrl = url;
        if (url instanceof Integer) {
            realUrl = context.getResources().openRawResource((Integer) url);
        } else {
            realUrl = url;
        }
        // The crop calls go on the request builder after apply, so they are layered on top of
        // options.
        Glide.with(context).load(realUrl).apply(options).centerCrop().circleCrop().into(to);
    }

    public static void loadSimple(Context context, ImageView to, Object url) {
        // Loads with circle cropping and no placeholder or error image.
        loadCropCircle(context, to, url, 0, 0);
    }

    /**
     * preload, displayImage and the loadImage overloads below only forward to the methods above
     * with the same arguments.
     */
    public static void preload(Context context, Object imageUrl) {
        preload2(context, imageUrl);
    }

    public static void displayImage(Context context, Object imageUrl, ImageView to) {
        into2(context, imageUrl, to);
    }

    public static void loadImage(Context context, Object imageUrl, Drawable placeHolder, Drawable errorFallback, boolean skipMemoryCache, int cacheStrategy, ImageView to) {
        loadInto(context, imageUrl, placeHolder, errorFallback, skipMemoryCache, cacheStrategy, to);
    }

    public static void loadImage(Context context, Object imageUrl, int placeHolderResId, int errorFallbackResId, boolean skipMemoryCache, int cacheStrategy, ImageView to) {
        loadIntoWithResIds(context, imageUrl, placeHolderResId, errorFallbackResId, skipMemoryCache, cacheStrategy, to);
    }

    public static void loadImage(Context context, Object imageUrl, Drawable placeHolder, Drawable errorFallback, boolean skipMemoryCache, int cacheStrategy, DrawableCallback callback) {
        loadDrawable(context, imageUrl, placeHolder, errorFallback, skipMemoryCache, cacheStrategy, callback);
    }
}
