package support.namibox.commonlib.event;

/**
 * Asks the host app to recommend courses after the lesson of this title.
 */
public class PopupRecommendEvent {
    public String title;

    public PopupRecommendEvent(String title) {
        this.title = title;
    }
}
