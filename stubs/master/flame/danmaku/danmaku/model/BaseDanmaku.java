// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.danmaku.model;

/**
 * One comment: its text and style, the time it enters the screen, how long it stays, and the size
 * measured for it before drawing. The type numbers are those of the comment data ("c" field).
 */
public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_SPECIAL = 7;

    public CharSequence text;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int underlineColor;
    /** Above 0 the item is shown even when every line is taken. */
    public int priority;
    public boolean isLive;
    public int index;
    public float paintWidth;
    public float paintHeight;

    private final int type;
    private final long duration;
    private long time;
    private DanmakuTimer timer;

    public BaseDanmaku(int type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setTimer(DanmakuTimer timer) {
        this.timer = timer;
    }

    /**
     * How far the item is through its stay on screen at the timer's time: below 0 before it
     * enters, 1 or more once it has left.
     */
    public float getProgress() {
        long now = timer == null ? 0 : timer.currMillisecond;
        return (now - time) / (float) duration;
    }

    public boolean isScrolling() {
        return type == TYPE_SCROLL_RL || type == TYPE_SCROLL_LR;
    }
}
