package support.namibox.commonlib.event;

/**
 * The host app's answer to a login request.
 */
public class FinishLoginEvent {
    public boolean success;

    public FinishLoginEvent(boolean success) {
        this.success = success;
    }
}
