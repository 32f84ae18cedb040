package app.di;

import articledetail.ArticleDetailInteractor;
import articledetail.ArticleDetailRepository;
import articledetail.CommentsRepository;
import paywall.TemptationPaywallResolver;

public abstract class ImageCacheModule implements ue.d_2 {

    /**
     * Combines the repository, paywall resolver and comments repository into the
     * ArticleDetailInteractor; a result of another type fails the cast.
     */
    public static ArticleDetailInteractor provideImageCache(ArticleDetailRepository repository, TemptationPaywallResolver resolver, CommentsRepository commentsRepository) {
        return (ArticleDetailInteractor) ue.c_2.c(AppServicesModule.INSTANCE.provideArticleDetailInteractor(repository, resolver, commentsRepository));
    }
}
