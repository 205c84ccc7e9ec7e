package support.namibox.commonlib.event;

/**
 * Asks the host app for its rating dialog.
 */
public class ScoreDialogEvent {
    public static final int EVENT_TYPE_WX = 1;

    public int type;

    public ScoreDialogEvent(int type) {
        this.type = type;
    }
}
