package support.namibox.commonlib.event;

/**
 * Asks every open screen to close.
 */
public class ExitEvent {
}
