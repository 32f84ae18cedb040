/*
 * Assembles the ArticleDetailInteractor from the ArticleDetailRepository,
 * TemptationPaywallResolver and CommentsRepository through AppServicesModule; ImageLoaderModule,
 * ConsentModule and ImageDiskModule in this package return those three types.
 */
package app.di;

import article.ArticleDetailInteractor;
import article.ArticleDetailRepository;
import article.CommentsRepository;
import temptation.TemptationPaywallResolver;

public abstract class ImageCacheModule implements dagger.internal.Factory {

    public static ArticleDetailInteractor provideImageCache(ArticleDetailRepository repository, TemptationPaywallResolver resolver, CommentsRepository commentsRepository) {
        return (ArticleDetailInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideArticleDetailInteractor(repository, resolver, commentsRepository));
    }
}
