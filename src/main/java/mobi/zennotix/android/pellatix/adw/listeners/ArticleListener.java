/*
 * Collects the callbacks that an article's rows need from their page. These cover voting on a poll
 * and reporting up or down votes, and opening comments, related items and downloads. They also
 * cover asking for live updates, resetting the subscription, scrolling to the top, and registering
 * teaser subscribers and visibility listeners.
 */
package mobi.zennotix.android.pellatix.adw.listeners;

import android.view.View;

import mobi.zennotix.android.pellatix.adw.models.article.content.DownloadContent;
import mobi.zennotix.android.pellatix.adw.models.article.content.RelatedArticle;
import mobi.zennotix.android.pellatix.adw.models.newsfeed.sports.Teaser;
import mobi.zennotix.android.pellatix.adw.models.poll.Poll;

/** What the rows of an article ask of the page that shows them. */
public interface ArticleListener {
    f.c_2<Poll> votePoll(View view, Poll poll);

    void onPollVoteUp(Poll poll);

    void onPollVoteDown(Poll poll);

    void onCommentsClicked();

    void onRelatedItemClicked(int position);

    void onRelatedArticleClicked(RelatedArticle relatedArticle);

    void onDownloadClicked(DownloadContent content);

    void onUpdatesRequested();

    void onSubscriptionReset();

    void addTeaserSubscriber(f.d_2<? super Teaser> subscriber);

    void addVisibilityListener(ArticleVisibilityListener listener);

    void onScrollToTop();
}
