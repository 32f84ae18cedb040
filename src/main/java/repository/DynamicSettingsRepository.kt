/*
 * Loads a dynamic settings menu from the server as a cold flow: each collection calls the settings
 * API once with the type's path and emits the content. An API error is thrown to the collector. By
 * default the API comes from the app's service factory.
 */
package repository

import app.network.ServiceFactory
import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import settings.ui.SettingsApi

interface DynamicSettingsRepository {
    fun load(type: ZalbeNorType): Flow<ZalbeNorContent>
}

/** Loads a settings menu from the app's server. */
class DefaultDynamicSettingsRepository(
    private val api: SettingsApi = ServiceFactory.provideRemoteSettingsApi()
) : DynamicSettingsRepository {
    override fun load(type: ZalbeNorType): Flow<ZalbeNorContent> = flow { emit(api.dynamicSettings(type.path)) }
}
