/*
 * Builds the TagPushRepository from a Context and the TagPushDao through TagPushModule, so the DAO
 * provider runs first, and a null repository raises NullPointerException.
 */
package app.di;

import dao.TagPushDao;
import android.content.Context;
import tagpush.TagPushRepository;

public abstract class DownloadManagerModule implements dagger.internal.Factory {

    public static TagPushRepository provideDownloadManager(Context context, TagPushDao tagPushDao) {
        return (TagPushRepository) dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushRepository(context, tagPushDao));
    }
}
