package app.di;

import sync.LocalStorage;

public abstract class ArticleSourceModule implements ue.d_2 {

    /**
     * Takes no inputs; LocalStorage comes from LocalStorageModule.INSTANCE.
     */
    public static LocalStorage provideArticleSource() {
        return (LocalStorage) ue.c_2.c(LocalStorageModule.INSTANCE.provideLocalStorage());
    }
}
