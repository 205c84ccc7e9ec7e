package support.namibox.commonlib.event;

/**
 * The requested screen orientation, an ActivityInfo.SCREEN_ORIENTATION_* value.
 */
public class ScreenOrientationChangedEvent {
    public int orientation;

    public ScreenOrientationChangedEvent(int orientation) {
        this.orientation = orientation;
    }
}
