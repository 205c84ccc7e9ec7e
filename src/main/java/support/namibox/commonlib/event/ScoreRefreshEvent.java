package support.namibox.commonlib.event;

/**
 * Posted when the class score has changed and should be loaded again.
 */
public class ScoreRefreshEvent {
}
