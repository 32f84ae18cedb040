package mobi.zennotix.android.pellatix.adw.enums;

/** The kinds of rows of an article, as the API names them in a component's "type". */
public enum ArticleComponentType {
    SPACER, TEXT, TABLE, TWEET, TWITTER_TIMELINE, VIDEO, WEB, LIVEBLOG_UPDATE, POLL
}
