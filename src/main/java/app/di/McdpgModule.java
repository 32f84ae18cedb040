package app.di;

import com.pritefen.mcdpg.TagPushHandler;
import tagpush.TagPushUseCase;

public abstract class McdpgModule implements ue.d_2 {

    /**
     * Wraps the given TagPushUseCase into a TagPushHandler via TagPushModule.INSTANCE.
     */
    public static TagPushHandler provideMcdpgService(TagPushUseCase tagPushUseCase) {
        return (TagPushHandler) ue.c_2.c(TagPushModule.INSTANCE.provideTagPushHandler(tagPushUseCase));
    }
}
