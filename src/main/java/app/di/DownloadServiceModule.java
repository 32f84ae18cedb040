package app.di;

import app.push.detail.PushPermissionManager;
import tagpush.TagPushNamespaceMapper;
import tagpush.TagPushRepository;
import tagpush.TagPushUseCase;

public abstract class DownloadServiceModule implements ue.d_2 {

    /**
     * Combines the repository, namespace mapper and push permission manager into the
     * TagPushUseCase; another result type fails the cast.
     */
    public static TagPushUseCase provideDownloadService(TagPushRepository tagPushRepository, TagPushNamespaceMapper tagPushNamespaceMapper, PushPermissionManager pushPermissionManager) {
        return (TagPushUseCase) ue.c_2.c(TagPushModule.INSTANCE.provideTagPushUseCase(tagPushRepository, tagPushNamespaceMapper, pushPermissionManager));
    }
}
