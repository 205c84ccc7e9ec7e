package support.namibox.commonlib.event;

/**
 * Posted when a lesson screen finishes.
 */
public class FinishEvent {
}
