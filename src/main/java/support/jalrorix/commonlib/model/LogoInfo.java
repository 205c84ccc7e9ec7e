package support.jalrorix.commonlib.model;

/**
 * The logo shown over the lesson video. assets_type 1 is a video, 2 an image.
 */
public class LogoInfo {
    public int assets_type;
    public String assets_url;
    public LogoPosition point;

    /**
     * Position and size as fractions of the video area.
     */
    public static class LogoPosition {
        public float x;
        public float y;
        public float width;
        public float height;

        @Override
        public String toString() {
            return "LogoPosition{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + '}';
        }
    }
}
