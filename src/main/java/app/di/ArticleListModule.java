package app.di;

import android.content.Context;
import com.pritefen.dynamicconfig.DynamicConfig;
import kotlinx.coroutines.CoroutineDispatcher;
import sync.SyncPreferences;

public abstract class ArticleListModule implements ue.d_2 {

    /**
     * Builds SyncPreferences on the passed SyncModule from Context, dispatcher and DynamicConfig;
     * other types fail the cast.
     */
    public static SyncPreferences provideArticleList(SyncModule syncModule, Context context, CoroutineDispatcher coroutineDispatcher, DynamicConfig dynamicConfig) {
        return (SyncPreferences) ue.c_2.c(syncModule.provideSyncPreferences(context, coroutineDispatcher, dynamicConfig));
    }
}
