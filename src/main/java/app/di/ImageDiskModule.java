/*
 * Creates the CommentsRepository from a Context through AppServicesModule, and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import android.content.Context;
import article.CommentsRepository;

public abstract class ImageDiskModule implements dagger.internal.Factory {

    public static CommentsRepository provideImageDisk(Context context) {
        return (CommentsRepository) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideCommentsRepository(context));
    }
}
