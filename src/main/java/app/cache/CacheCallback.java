package app.cache;

/**
 * Events of a cached download, delivered on the main thread.
 */
public abstract class CacheCallback {

    /**
     * The server's answer is known: the full length in bytes (-1 when it sent none) and the
     * content type.
     */
    public void onContentInfo(long length, String type) {
    }

    /**
     * Called each time the cached percentage changes.
     */
    public void onCacheProgress(PlayInfo info) {
    }
}
