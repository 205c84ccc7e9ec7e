/*
 * Event data for one submitted read-aloud answer: whether the user started the submit, whether
 * recording ended on its own, and a record count, all set once in the constructor.
 */
package support.namibox.commonlib.event;

/**
 * A read-aloud answer was submitted.
 */
public class AudioSubmit {
    public boolean isFromUser;
    public boolean isAutoStop;
    public int recordTimes;

    public AudioSubmit(boolean isFromUser, boolean isAutoStop, int recordTimes) {
        this.isFromUser = isFromUser;
        this.isAutoStop = isAutoStop;
        this.recordTimes = recordTimes;
    }
}
