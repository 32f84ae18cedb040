/*
 * Holds one article: its rows in components, plus tweet ids, ads, the match id with whether a
 * match is live, polls, comment settings, the share link, related articles and gallery images.
 * ScreenView.Builder reads only its id.
 */
package mobi.zennotix.android.pellatix.adw.models.article;

import java.util.List;

import mobi.zennotix.android.pellatix.adw.models.article.content.CommentsConfig;
import mobi.zennotix.android.pellatix.adw.models.article.content.RelatedArticle;
import mobi.zennotix.android.pellatix.adw.models.poll.Poll;
import mobi.zennotix.pellatix.gallery.models.BaseGalleryPicture;

public class Article {
    public String id;
    public String title;
    public String region;
    public List<ArticleComponent> components;
    public List<Long> tweetIds;
    public List<String> ads;
    public String matchId;
    public boolean hasLiveMatch;
    public List<Poll> polls;
    public CommentsConfig comments;
    public ShareInfo shareInfo;
    public List<RelatedArticle> relatedArticles;
    public List<BaseGalleryPicture> images;

    /**
     * Nests the share link one level down, so it is reached as shareInfo.link.
     */
    public static class ShareInfo {
        public ShareLink link;
    }
}
