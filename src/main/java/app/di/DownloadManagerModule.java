package app.di;

import dao.TagPushDao;
import android.content.Context;
import tagpush.TagPushRepository;

public abstract class DownloadManagerModule implements ue.d_2 {

    /**
     * Builds the TagPushRepository from the Context and the given DAO via TagPushModule.INSTANCE.
     */
    public static TagPushRepository provideDownloadManager(Context context, TagPushDao tagPushDao) {
        return (TagPushRepository) ue.c_2.c(TagPushModule.INSTANCE.provideTagPushRepository(context, tagPushDao));
    }
}
