/*
 * Produces SyncPreferences from the given SyncModule2, forwarding the Android Context, coroutine
 * dispatcher and DynamicConfig unchanged.
 */
package app.di;

import android.content.Context;
import com.pritefen.dynamicconfig.DynamicConfig;
import kotlinx.coroutines.CoroutineDispatcher;
import sync.SyncPreferences;

public abstract class ArticleListModule implements dagger.internal.Factory {

    /**
     * A null return from the module fails here with NullPointerException instead of reaching the
     * object graph.
     */
    public static SyncPreferences provideArticleList(SyncModule2 syncModule, Context context, CoroutineDispatcher coroutineDispatcher, DynamicConfig dynamicConfig) {
        return (SyncPreferences) dagger.internal.Preconditions.checkNotNullFromProvides(syncModule.provideSyncPreferences(context, coroutineDispatcher, dynamicConfig));
    }
}
