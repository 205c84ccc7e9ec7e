package support.namibox.commonlib.event;

/**
 * Posted when the live classroom is left.
 */
public class ExitWxEvent {
}
