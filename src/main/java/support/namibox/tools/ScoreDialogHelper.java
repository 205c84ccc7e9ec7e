/*
 * Passes the dialog type on to EventSender.send, which posts it on the EventBus.
 */
package support.namibox.tools;

public class ScoreDialogHelper {

    public static void show(int type) {
        EventSender.send(type);
    }
}
