package app.di;

import articledetail.ArticleDetailRepository;

public abstract class ImageLoaderModule implements ue.d_2 {

    public static ArticleDetailRepository provideImageLoader() {
        // Takes no inputs; the ArticleDetailRepository comes from AppServicesModule.INSTANCE.
        return (ArticleDetailRepository) ue.c_2.c(AppServicesModule.INSTANCE.provideArticleDetailRepository());
    }
}
