package app.network

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.http.Path

interface GameNetworkService {
    @GET("games/{id}")
    suspend fun game(@Path("id") id: String): JsonElement
}

interface LiveBlogNetworkService {
    @GET("liveblog/{id}")
    suspend fun liveBlog(@Path("id") id: String): JsonElement
}

interface LiveFeedNetworkService {
    @GET("livefeed/{id}")
    suspend fun liveFeed(@Path("id") id: String): JsonElement
}

interface SyncNetworkService {
    @GET("sync/{sectionId}")
    suspend fun section(@Path("sectionId") sectionId: String): JsonElement
}

interface MobileApi
interface ContentApi
interface PageApi
interface ProfileNetworkService
interface InfoApi
interface UpdateApi
interface RemoteConfigApi
interface MenuApi
interface VoteApi
interface TimeoutApi
interface FastApi
interface GalleryApi
interface HealthApi
interface SubscriptionApi
interface GuideApi
interface MediaApi
