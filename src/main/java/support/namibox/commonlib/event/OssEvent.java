package support.namibox.commonlib.event;

import java.io.File;

/**
 * The outcome of one OSS upload: RESULT with the stored object, or ERROR with its message.
 */
public class OssEvent {
    public enum OssEventType {
        RESULT, ERROR
    }

    public OssEventType type;
    public String objectKey;
    public File file;
    /**
     * Bytes stored under objectKey after the upload.
     */
    public long position;
    public String error;

    public OssEvent(String objectKey, File file, long position) {
        this.type = OssEventType.RESULT;
        this.objectKey = objectKey;
        this.file = file;
        this.position = position;
    }

    public OssEvent(String error) {
        this.type = OssEventType.ERROR;
        this.error = error;
    }

    @Override
    public String toString() {
        return "OssEvent{type=" + type + ", objectKey='" + objectKey + '\'' + ", file=" + file
                + ", position=" + position + ", error='" + error + '\'' + '}';
    }
}
