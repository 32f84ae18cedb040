/*
 * Builds a remote configuration request from the publisher id, the app's package name, the SDK
 * version, the integration id and the advertising id.
 */
package app.ads

import com.criteo.publisher.integration.IntegrationRegistry
import com.criteo.publisher.util.AdvertisingInfo
import com.criteo.publisher.util.BuildConfigWrapper
import android.content.Context
import com.criteo.publisher.model.RemoteConfigRequest

class RemoteConfigRequestFactory(
    private val context: Context,
    private val criteoPublisherId: String,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val integrationRegistry: IntegrationRegistry,
    private val advertisingInfo : AdvertisingInfo,
) {

    /**
     * Reads every value when called, so each request carries the integration id and advertising id
     * current at that moment, not values fixed at construction.
     */
    fun createRemoteConfigRequest(): RemoteConfigRequest {

        return RemoteConfigRequest(
            criteoPublisherId, context.packageName, buildConfigWrapper.sdkVersion,
            integrationRegistry.integrationId, advertisingInfo.advertisingId
        )
    }
}
