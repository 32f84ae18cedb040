package app.di;

import dao.TagPushDao;
import com.pritefen.db.AppDatabase;

public abstract class DownloadDaoModule implements ue.d_2 {

    public static TagPushDao provideDownloadDao(AppDatabase appDatabase) {
        // Gets the TagPushDao from the given database via TagPushModule.INSTANCE.
        return (TagPushDao) ue.c_2.c(TagPushModule.INSTANCE.provideTagPushDao(appDatabase));
    }
}
