package app.di;

import android.content.Context;
import articledetail.CommentsRepository;

public abstract class ImageDiskModule implements ue.d_2 {

    /**
     * Builds the CommentsRepository from the Context via AppServicesModule.INSTANCE.
     */
    public static CommentsRepository provideImageDisk(Context context) {
        return (CommentsRepository) ue.c_2.c(AppServicesModule.INSTANCE.provideCommentsRepository(context));
    }
}
