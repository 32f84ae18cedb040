package app.di;

import tagpush.TagPushNamespaceMapper;

public abstract class DownloadPolicyModule implements ue.d_2 {

    /**
     * Takes no inputs; the TagPushNamespaceMapper comes from TagPushModule.INSTANCE.
     */
    public static TagPushNamespaceMapper provideDownloadPolicy() {
        return (TagPushNamespaceMapper) ue.c_2.c(TagPushModule.INSTANCE.provideTagPushNamespaceMapper());
    }
}
