package app.player.config;

import java.util.List;

/**
 * What PlayerFragment plays and which controls it shows. Built with VideoConfigBuilder; the
 * fields keep their defaults unless a builder call sets them.
 */
public class VideoConfig {
    /** Player layout, see PlayerFragment.onViewCreated. */
    public int type;
    public String url;
    public String title;
    /** Start position in milliseconds. */
    public long seekPosition;
    public boolean playWhenReady = true;
    /** Declared length in seconds, used until the player knows the real one. */
    public int duration;
    /** Declared file size in bytes, shown in the mobile-data warning. */
    public long size;
    public boolean live;
    public boolean showTitle = true;
    public boolean showLock;
    public boolean showScreenCapture = true;
    public boolean showExercise;
    public boolean speedVisible = true;
    public boolean hdVisible;
    public List<String> hdList;
    public boolean chooseLessonVisible;
    public String chooseLessonTitle = "选课";
    public int chooseLessonDrawable;
    public String thumbImg;
    public String coverUrl;
    public String logoUrl;
    public int logoWidth;
    public int logoHeight;
    public int logoResId;
    public String watermark;
    public String starId;
    /** 0 draws on a TextureView, 1 on a SurfaceView. */
    public int renderViewType;

    public static class VideoConfigBuilder {
        private final VideoConfig config = new VideoConfig();

        public VideoConfigBuilder setType(int type) {
            config.type = type;
            return this;
        }

        public VideoConfigBuilder setVideoType(int type) {
            return setType(type);
        }

        public VideoConfigBuilder setUrl(String url) {
            config.url = url;
            return this;
        }

        public VideoConfigBuilder setTitle(String title) {
            config.title = title;
            return this;
        }

        /**
         * @param seconds where playback starts, in seconds
         */
        public VideoConfigBuilder setStartPosition(int seconds) {
            config.seekPosition = seconds * 1000L;
            return this;
        }

        public VideoConfigBuilder setAutoPlay(boolean autoPlay) {
            config.playWhenReady = autoPlay;
            return this;
        }

        public VideoConfigBuilder setDuration(int seconds) {
            config.duration = seconds;
            return this;
        }

        public VideoConfigBuilder setLive(boolean live) {
            config.live = live;
            return this;
        }

        public VideoConfigBuilder setShowChooseLesson(boolean show) {
            config.chooseLessonVisible = show;
            return this;
        }

        public VideoConfigBuilder setChooseLessonText(String text) {
            config.chooseLessonTitle = text;
            return this;
        }

        public VideoConfigBuilder setCover(String coverUrl) {
            config.coverUrl = coverUrl;
            return this;
        }

        public VideoConfigBuilder setLogoInfo(String logoUrl) {
            config.logoUrl = logoUrl;
            return this;
        }

        public VideoConfigBuilder setLogoResId(int logoResId) {
            config.logoResId = logoResId;
            return this;
        }

        public VideoConfigBuilder setWatermark(String watermark) {
            config.watermark = watermark;
            return this;
        }

        public VideoConfig build() {
            return config;
        }
    }
}
