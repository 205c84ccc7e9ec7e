package support.namibox.commonlib.event;

/**
 * Posted when the live room is left, with how long the video played (ms).
 */
public class LivingLeftTimeEvent {
    public long duration;

    public LivingLeftTimeEvent(long duration) {
        this.duration = duration;
    }
}
