package support.namibox.commonlib.event;

/**
 * A message from the SDK to the host app: a JSON payload under a message name.
 */
public class MessageEvent {
    public String from;
    public String message;
    public String name;

    public MessageEvent(String from, String message, String name) {
        this.from = from;
        this.message = message;
        this.name = name;
    }
}
