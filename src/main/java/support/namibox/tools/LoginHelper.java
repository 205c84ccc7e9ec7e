package support.namibox.tools;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import support.namibox.commonlib.event.MessageEvent;

/**
 * Signing in belongs to the host app: the SDK asks for it with a message event, and the host
 * answers with FinishLoginEvent.
 */
public class LoginHelper {

    public static void startLogin() {
        JsonObject json = new JsonObject();
        json.addProperty("command", "login");
        EventBus.getDefault().post(new MessageEvent("", json.toString(), "start_login"));
    }
}
