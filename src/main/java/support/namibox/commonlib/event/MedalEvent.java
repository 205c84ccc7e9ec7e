package support.namibox.commonlib.event;

/**
 * Posted when a medal has been received.
 */
public class MedalEvent {
}
