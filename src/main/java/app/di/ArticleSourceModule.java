/*
 * Returns the LocalStorage created by LocalStorageModule's shared instance, which takes no inputs,
 * and throws on a null result.
 */
package app.di;

import sync.LocalStorage;

public abstract class ArticleSourceModule implements dagger.internal.Factory {

    public static LocalStorage provideArticleSource() {
        return (LocalStorage) dagger.internal.Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideLocalStorage());
    }
}
