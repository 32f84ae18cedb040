/*
 * Lays out one article as RecyclerView rows in three bands: each component in order, then the
 * extras (an optional photo row and one row per related article), then one footer. setArticle
 * recomputes sectionOffsets and the tweet row list, and the other methods read those numbers
 * rather than the article's lists. Component rows use their type's enum ordinal as the view type,
 * extras use fixed codes, and clicks go to the listeners given to the constructor. A null article
 * yields no rows.
 */
package mobi.zennotix.android.pellatix.adw.adapters.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mecom.destentor.nl.R;
import com.twitter.sdk.android.core.a.p;
import com.twitter.sdk.android.tweetui.ak;

import mobi.zennotix.android.pellatix.adw.adapters.viewholders.GenericViewHolder;
import mobi.zennotix.android.pellatix.adw.adapters.viewholders.article.ContentViewHolder;
import mobi.zennotix.android.pellatix.adw.adapters.viewholders.article.SpacerViewHolder;
import mobi.zennotix.android.pellatix.adw.adapters.viewholders.article.TableViewHolder;
import mobi.zennotix.android.pellatix.adw.adapters.viewholders.article.TweetViewHolder;
import mobi.zennotix.android.pellatix.adw.adapters.viewholders.article.TwitterTimelineViewHolder;
import mobi.zennotix.android.pellatix.adw.adapters.viewholders.article.VideoClipViewHolder;
import mobi.zennotix.android.pellatix.adw.adapters.viewholders.article.WebViewHolder;
import mobi.zennotix.android.pellatix.adw.enums.ArticleComponentType;
import mobi.zennotix.android.pellatix.adw.enums.ShareCountType;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleActionListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleGalleryListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleShareListener;
import mobi.zennotix.android.pellatix.adw.listeners.ClipClickListener;
import mobi.zennotix.android.pellatix.adw.models.article.Article;
import mobi.zennotix.android.pellatix.adw.models.article.ArticleComponent;
import mobi.zennotix.android.pellatix.adw.models.article.content.LiveblogUpdate;
import mobi.zennotix.android.pellatix.adw.models.poll.Poll;
import mobi.zennotix.android.pellatix.adw.utils.ImageLoaderUtils;

/**
 * The rows of an article: its components, then a photo row (when it has pictures), its related articles and a
 * footer (comment count, share buttons). sectionOffsets holds where the body, the extras and the footer start,
 * and the end.
 */
public class ArticleAdapter extends BaseArticleAdapter {
    /**
     * These codes start at 100 so they never collide with component view types, which are enum
     * ordinals counted from 0. onCreateViewHolder treats every code from PHOTOS upward as an extra
     * row.
     */
    private static final int PHOTOS = 100, RELATED = 101, FOOTER = 102;
    /**
     * Parallel to SHARE_BUTTON_IDS: index i pairs a share type with its footer button, so both
     * arrays must keep the same length and order.
     */
    private static final ShareCountType[] SHARE_BUTTONS = {ShareCountType.FACEBOOK, ShareCountType.TWITTER, ShareCountType.MAIL_A_FRIEND, ShareCountType.WHATS_APP};
    private static final int[] SHARE_BUTTON_IDS = {R.id.button_share_facebook, R.id.button_share_twitter, R.id.button_share_mail, R.id.button_share_whatsapp};

    private final LayoutInflater inflater;
    private final ImageLoaderUtils.ImageLoader imageLoader;
    private final ak tweetStyle;
    private final ArticleListener articleListener;
    private final ClipClickListener clipClickListener;
    private final ArticleShareListener shareListener;
    private final ArticleGalleryListener galleryListener;
    private final ArticleActionListener actionListener;
    /**
     * Set when the adapter is attached and passed along with each vote; null until then.
     */
    private RecyclerView recyclerView;
    private int lifecycleState;

    public Article article;
    public int firstLiveblogPosition = -1;
    /**
     * Four row boundaries: [0] is 0, [1] is where the body starts (1 when a spacer row comes
     * first), [2] is the first row after the components, and [3] is the total row count.
     */
    public int[] sectionOffsets = new int[4];

    public ArticleAdapter(Context context, ImageLoaderUtils.ImageLoader imageLoader, ak tweetStyle, ArticleListener articleListener,
                          ClipClickListener clipClickListener, ArticleShareListener shareListener, ArticleGalleryListener galleryListener,
                          ArticleActionListener actionListener) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.tweetStyle = tweetStyle;
        this.articleListener = articleListener;
        this.clipClickListener = clipClickListener;
        this.shareListener = shareListener;
        this.galleryListener = galleryListener;
        this.actionListener = actionListener;
    }

    public void setArticle(Article article) {
        // Read before the swap, so a live-blog request fires only when a live blog newly appears,
        // not each time another live-blog article replaces one.
        boolean liveblogBefore = hasLiveblog();
        this.article = article;
        firstLiveblogPosition = -1;
        // Rebuilt from scratch each time. Each entry is the row of a TWEET component, and that row
        // equals the component's list index because components come first.
        tweetPositions.clear();
        int components = article != null && article.components != null ? article.components.size() : 0;
        for (int i = 0; i < components; i++) {
            if (article.components.get(i).getType() == ArticleComponentType.TWEET) {
                tweetPositions.add(i);
            }
        }
        // The photo band is a single row, however many images there are.
        int photos = article != null && article.images != null && !article.images.isEmpty() ? 1 : 0;
        int related = article != null && article.relatedArticles != null ? article.relatedArticles.size() : 0;
        sectionOffsets[0] = 0;
        sectionOffsets[1] = components > 0 && article.components.get(0).getType() == ArticleComponentType.SPACER ? 1 : 0;
        sectionOffsets[2] = components;
        // Worked example: five components starting with a spacer, three images and two related
        // articles give {0, 1, 5, 9}. Rows 0 to 4 are components, 5 is the photos, 6 and 7 are
        // related articles, and 8 is the footer. The +1 is the footer, present for any non-null
        // article.
        sectionOffsets[3] = article != null ? components + photos + related + 1 : 0;
        // The whole list is redrawn, since every band may have moved.
        notifyDataSetChanged();
        // A live blog asks its page to look for new updates.
        if (!liveblogBefore && hasLiveblog()) {
            articleListener.onUpdatesRequested();
        }
    }

    /**
     * True as soon as any component is a LiveblogUpdate; false for a null article or a null
     * component list.
     */
    private boolean hasLiveblog() {
        if (article != null && article.components != null) {
            for (ArticleComponent component : article.components) {
                if (component instanceof LiveblogUpdate) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setLifecycleState(int state) {
        lifecycleState = state;
    }

    /** Sends a poll's vote through the page; the answer rebinds the poll's row. */
    public void sendVote(Poll poll) {
        // The vote request starts only once it is subscribed, which happens here.
        articleListener.votePoll(recyclerView, poll).subscribe();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return sectionOffsets[3];
    }

    @Override
    public int getItemViewType(int position) {
        // Component rows report their type's ordinal, so components of the same kind share
        // recycled holders.
        if (position < sectionOffsets[2]) {
            return article.components.get(position).getType().ordinal();
        }
        // Checked before the photo test, so the last row is always the footer.
        if (position == sectionOffsets[3] - 1) {
            return FOOTER;
        }
        // Only the first extra row can be the photo row, and only when images exist; every other
        // extra row is a related article.
        return position == sectionOffsets[2] && article.images != null && !article.images.isEmpty() ? PHOTOS : RELATED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes from PHOTOS upward are extras. The footer gets its own layout, while the photo and
        // related rows share the plain text layout and ExtraViewHolder.
        if (viewType >= PHOTOS) {
            return new ExtraViewHolder(inflater.inflate(viewType == FOOTER ? R.layout.listitem_article_footer : R.layout.listitem_article_text, parent, false));
        }
        // Turns the ordinal back into its enum value. TEXT and LIVEBLOG_UPDATE have no case here
        // and fall through to the text holder.
        switch (ArticleComponentType.values()[viewType]) {
            case SPACER:
                return new SpacerViewHolder(inflater.inflate(R.layout.listitem_article_spacer, parent, false));
            case TABLE:
                return new TableViewHolder(inflater.inflate(R.layout.listitem_article_table, parent, false));
            case TWEET:
                return new TweetViewHolder(inflater.inflate(R.layout.listitem_article_tweet, parent, false), tweetStyle);
            case TWITTER_TIMELINE:
                return new TwitterTimelineViewHolder(inflater.inflate(R.layout.listitem_article_timeline, parent, false), tweetStyle);
            case VIDEO:
                return new VideoClipViewHolder(inflater.inflate(R.layout.listitem_article_video, parent, false), imageLoader, clipClickListener);
            case WEB:
                return new WebViewHolder(inflater.inflate(R.layout.listitem_article_web, parent, false), actionListener);
            case POLL:
                return new PollViewHolder(inflater.inflate(R.layout.listitem_article_poll, parent, false));
            default:
                return new ContentViewHolder(inflater.inflate(R.layout.listitem_article_text, parent, false));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Extra rows are bound by position alone, since they have no component. Tweet rows get the
        // looked-up tweet from the tweets map by the component's tweetId, rather than the
        // component itself.
        if (position >= sectionOffsets[2]) {
            ((ExtraViewHolder) holder).bind(position);
        } else if (holder instanceof TweetViewHolder) {
            ((TweetViewHolder) holder).bind((p) tweets.get(article.components.get(position).tweetId));
        } else {
            ArticleComponent component = article.components.get(position);
            // A poll is stamped with its current row on every bind, because the row can change
            // whenever setArticle replaces the article.
            if (component instanceof Poll) {
                ((Poll) component).position = position;
            }
            ((GenericViewHolder) holder).bind(component);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only GenericViewHolder rows get the recycle hook; extra rows keep their listeners until
        // they are bound again.
        if (holder instanceof GenericViewHolder) {
            ((GenericViewHolder) holder).recycle();
        }
    }

    /** A poll: its question, its results and a button for each answer. */
    private class PollViewHolder extends GenericViewHolder<Object> {
        PollViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object item) {
            // POLL rows get this holder, and the API parser builds Poll objects for that type. The
            // results text stays blank until the poll carries a vote, and then shows results[0]
            // and results[1].
            final Poll poll = (Poll) item;
            ((TextView) itemView.findViewById(R.id.textview_content)).setText(poll.question);
            ((TextView) itemView.findViewById(R.id.textview_poll_results)).setText(poll.vote == null ? ""
                    : itemView.getResources().getString(R.string.poll_results, poll.results[0], poll.results[1]));
            // Listeners are set again on each bind, so they capture the poll now shown and not one
            // left over in a recycled row.
            itemView.findViewById(R.id.button_poll_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    articleListener.onPollVoteUp(poll);
                }
            });
            itemView.findViewById(R.id.button_poll_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    articleListener.onPollVoteDown(poll);
                }
            });
        }
    }

    /** The rows after the components: the photo row, a related article, or the footer. */
    private class ExtraViewHolder extends RecyclerView.ViewHolder {
        ExtraViewHolder(View itemView) {
            super(itemView);
        }

        void bind(final int position) {
            // The kind is worked out again from the position, because one holder class serves the
            // photo row, related articles and the footer.
            int viewType = ArticleAdapter.this.getItemViewType(position);
            if (viewType == FOOTER) {
                TextView comments = itemView.findViewById(R.id.textview_comments);
                // Shown only when comments exist and are enabled, but the count text is set
                // whenever comments exist at all.
                comments.setVisibility(article.comments != null && article.comments.enabled ? View.VISIBLE : View.GONE);
                if (article.comments != null) {
                    // The count picks the plural form and also fills in the number.
                    comments.setText(itemView.getResources().getQuantityString(R.plurals.comments_count, article.comments.count, article.comments.count));
                }
                comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        articleListener.onCommentsClicked();
                    }
                });
                for (int i = 0; i < SHARE_BUTTONS.length; i++) {
                    final ShareCountType type = SHARE_BUTTONS[i];
                    View button = itemView.findViewById(SHARE_BUTTON_IDS[i]);
                    // All four buttons follow one rule: they show only when the article has a
                    // share link.
                    button.setVisibility(article.shareInfo != null && article.shareInfo.link != null ? View.VISIBLE : View.GONE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareListener.onShareClicked(v, type);
                        }
                    });
                }
                // Stops here; the code below is only for the photo and related rows.
                return;
            }
            TextView text = itemView.findViewById(R.id.textview_content);
            if (viewType == PHOTOS) {
                text.setText(itemView.getResources().getQuantityString(R.plurals.article_photos, article.images.size(), article.images.size()));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery always opens at the first image.
                        galleryListener.onPhotoClicked(v, 0);
                    }
                });
            } else {
                // Subtracts the component rows and the photo row when present. With [2] at 5 and
                // images present, row 7 is related article 1.
                final int index = position - sectionOffsets[2] - (article.images != null && !article.images.isEmpty() ? 1 : 0);
                text.setText(article.relatedArticles.get(index).title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index points into relatedArticles and is captured as final for the
                        // listener.
                        articleListener.onRelatedItemClicked(index);
                    }
                });
            }
        }
    }
}
