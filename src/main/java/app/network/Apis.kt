package app.network

import com.popular.core.model.data.AppConfig
import com.popular.core.model.data.Section
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The mobile API: sections with their teasers, and the app's configuration. */
interface MobileApi {
    @GET("sections/{id}")
    suspend fun section(@Path("id") id: String, @Query("page") page: Int, @Query("region") region: String?): Section

    @GET("config")
    suspend fun config(): AppConfig
}

interface ContentApi
interface GameNetworkService
interface LiveFeedNetworkService
interface PageApi
interface ProfileNetworkService
interface InfoApi
interface UpdateApi
interface LiveBlogNetworkService
interface SyncNetworkService
interface RemoteConfigApi
interface VoteApi
interface TimeoutApi
interface FastApi
interface GalleryApi
interface HealthApi
interface SubscriptionApi
interface GuideApi
interface MediaApi
