/*
 * Wraps the TagPushUseCase in a TagPushHandler through TagPushModule's shared instance, and throws
 * if the returned handler is null.
 */
package app.di;

import com.pritefen.mcdpg.TagPushHandler;
import tagpush.TagPushUseCase;

public abstract class McdpgModule implements dagger.internal.Factory {

    public static TagPushHandler provideMcdpgService(TagPushUseCase tagPushUseCase) {
        return (TagPushHandler) dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushHandler(tagPushUseCase));
    }
}
