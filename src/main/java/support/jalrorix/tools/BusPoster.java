package support.jalrorix.tools;

import org.greenrobot.eventbus.EventBus;

public class BusPoster {

    public static void post2(Object event) {
        // Posts synchronously to the default EventBus instance.
        EventBus.getDefault().post(event);
    }

}
