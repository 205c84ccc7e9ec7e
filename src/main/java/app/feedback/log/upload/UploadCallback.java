package app.feedback.log.upload;

/**
 * Result of a log upload.
 */
public interface UploadCallback {
    void onSuccess();

    void onError();
}
