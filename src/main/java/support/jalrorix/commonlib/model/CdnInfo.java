package support.jalrorix.commonlib.model;

/**
 * One CDN download sample of the lesson video, as reported to the server.
 */
public class CdnInfo {
    public String host;
    public long speed;
    public String videoType;
    public long contentLength;
    public String contentType;
    public String eTag;
    public String originUrl;
    public String responseUrl;
    public long duration;
    /**
     * Ping delay in ms; -1 when none was measured.
     */
    public int delay = -1;
    public String signal;
}
