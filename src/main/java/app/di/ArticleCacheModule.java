package app.di;

import remoteconfig.RemoteConfig;
import refresh.RefreshPolicy;

public abstract class ArticleCacheModule implements ue.d_2 {

    /**
     * Delegates to the shared AppModule.INSTANCE, building a RefreshPolicy from the remote config.
     */
    public static RefreshPolicy provideArticleCache(RemoteConfig remoteConfig) {
        return (RefreshPolicy) ue.c_2.c(AppModule.INSTANCE.provideRefreshPolicy(remoteConfig));
    }
}
