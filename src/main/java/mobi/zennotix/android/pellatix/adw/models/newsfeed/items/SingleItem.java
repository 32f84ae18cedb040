package mobi.zennotix.android.pellatix.adw.models.newsfeed.items;

/** A tile of a news feed. viewType 2 is a large tile. */
public class SingleItem {
    public String id;
    public String type;
    public String url;
    public String title;
    public String label;
    public String timestamp;
    public String intro;
    public String imageUrl;
    public int viewType;
    public ColorScheme colorScheme;

    public static class ColorScheme {
        public String textColor;
        public String backgroundColor;
    }
}
