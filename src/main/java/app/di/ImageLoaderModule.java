/*
 * Returns the ArticleDetailRepository from AppServicesModule, which takes no inputs, after
 * checking that the value is not null.
 */
package app.di;

import article.ArticleDetailRepository;

public abstract class ImageLoaderModule implements dagger.internal.Factory {

    public static ArticleDetailRepository provideImageLoader() {
        return (ArticleDetailRepository) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideArticleDetailRepository());
    }
}
