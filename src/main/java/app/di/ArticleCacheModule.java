/*
 * Turns a RemoteConfig into a RefreshPolicy through AppModule's shared instance, and Dagger's
 * non-null check rejects a null policy.
 */
package app.di;

import remoteconfig.RemoteConfig;
import refresh.RefreshPolicy;

public abstract class ArticleCacheModule implements dagger.internal.Factory {

    public static RefreshPolicy provideArticleCache(RemoteConfig remoteConfig) {
        return (RefreshPolicy) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRefreshPolicy(remoteConfig));
    }
}
