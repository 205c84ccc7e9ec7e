package support.namibox.share.callback;

/**
 * Result of sharing: whether it went through, with a message.
 */
public interface ShareCallback {
    void onResult(boolean result, String msg);
}
