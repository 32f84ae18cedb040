// Stand-in for the parts of the Criteo publisher SDK that the app's ad settings use (the registry
// serves no Criteo SDK): ad sizes and unit types, the remote-config request, log messages, and the
// SDK's advertising id, version and integration lookups.
package com.criteo.publisher.model

data class AdSize(val width: Int, val height: Int)

data class RemoteConfigRequest(
    val criteoPublisherId: String,
    val bundleId: String,
    val sdkVersion: String,
    val profileId: Int,
    val deviceId: String?,
)
