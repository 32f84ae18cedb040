package app.remote

import app.network.MenuApi
import com.kubus.module.network.model.SuperMenuContent

/** The super menu's content, loaded from the app's server. */
class DcRepository(private val api: MenuApi) {
    suspend fun superMenu(): SuperMenuContent = api.superMenu()
}
