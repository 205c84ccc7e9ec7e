/*
 * Hands any event object to the default EventBus instance; post and post2 do exactly the same.
 */
package support.jalrorix.tools;

import org.greenrobot.eventbus.EventBus;

public class BusPoster {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void post2(Object event) {
        EventBus.getDefault().post(event);
    }

}
