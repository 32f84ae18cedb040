/*
 * Assembles the TagPushUseCase from the tag-push repository, the namespace mapper and the
 * PushPermissionManager through TagPushModule, so all three must be provided first, and a null
 * result throws NullPointerException.
 */
package app.di;

import app.push.detail.PushPermissionManager;
import tagpush.TagPushNamespaceMapper;
import tagpush.TagPushRepository;
import tagpush.TagPushUseCase;

public abstract class DownloadServiceModule implements dagger.internal.Factory {

    public static TagPushUseCase provideDownloadService(TagPushRepository tagPushRepository, TagPushNamespaceMapper tagPushNamespaceMapper, PushPermissionManager pushPermissionManager) {
        return (TagPushUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushUseCase(tagPushRepository, tagPushNamespaceMapper, pushPermissionManager));
    }
}
