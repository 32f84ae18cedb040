/*
 * Creates a new PushChannelStore on every call, with no arguments.
 */
package app.di;

import app.pushcore.PushChannelStore;

public final class PushChannelStoreFactory {

    public static PushChannelStore provide() {
        return new PushChannelStore();
    }
}
