package mobi.zennotix.android.pellatix.adw.utils;

import mobi.zennotix.android.pellatix.adw.adapters.article.ArticleAdapter;
import mobi.zennotix.android.pellatix.adw.models.poll.Poll;

public final class PollUtils {
    /** Records the vote on the poll and sends it through the article's page. */
    public static void vote(Poll poll, boolean up, ArticleAdapter adapter) {
        poll.vote = up;
        adapter.sendVote(poll);
    }
}
