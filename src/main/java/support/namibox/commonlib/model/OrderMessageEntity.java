/*
 * Plain holder for a course card's fields, each set once by the constructor and read directly; the
 * type value is stored as given, with no check of its range.
 */
package support.namibox.commonlib.model;

/**
 * A card message about a course, sent to customer service.
 */
public class OrderMessageEntity {
    public int type;
    public String title;
    public String subTitle;
    public String price;
    public String description;
    public String imageUrl;
    public String url;

    public OrderMessageEntity(int type, String title, String subTitle, String price, String description, String imageUrl, String url) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.price = price;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
    }
}
