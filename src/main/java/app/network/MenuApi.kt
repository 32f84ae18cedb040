/*
 * A Retrofit interface with one suspending GET of supermenu, relative to the base URL, parsed into
 * SuperMenuContent.
 */
package app.network

import com.kubus.module.network.model.SuperMenuContent
import retrofit2.http.GET

interface MenuApi {
    @GET("supermenu")
    suspend fun superMenu(): SuperMenuContent
}
