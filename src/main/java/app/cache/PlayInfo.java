package app.cache;

import java.io.File;

/**
 * Progress of one cached download.
 */
public class PlayInfo {
    /** The file being written, or the finished cache file. */
    public File file;
    /** The URL the player asked for. */
    public String url;
    /** Cached share of the whole file, 0 to 100. */
    public int percent;
    /** Bytes read from the network since this download started. */
    public long readBytes;
    /** Download speed over the last second, in KB/s. */
    public long speed;
    /** Host that answered, after redirects. */
    public String host;
    /** URL that answered, after redirects. */
    public String responseUrl;
    public String eTag;
}
