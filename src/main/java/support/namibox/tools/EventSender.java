package support.namibox.tools;

import org.greenrobot.eventbus.EventBus;

import support.namibox.commonlib.event.ScoreDialogEvent;

public class EventSender {

    /**
     * Asks the host app for its rating dialog of the given kind.
     */
    public static void send(int type) {
        EventBus.getDefault().post(new ScoreDialogEvent(type));
    }
}
