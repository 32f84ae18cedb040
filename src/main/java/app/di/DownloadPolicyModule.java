/*
 * Returns TagPushModule's TagPushNamespaceMapper, which needs no inputs, and Dagger's precondition
 * throws if the mapper is null.
 */
package app.di;

import tagpush.TagPushNamespaceMapper;

public abstract class DownloadPolicyModule implements dagger.internal.Factory {

    public static TagPushNamespaceMapper provideDownloadPolicy() {
        return (TagPushNamespaceMapper) dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushNamespaceMapper());
    }
}
