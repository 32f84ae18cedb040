/*
 * Retrofit service interfaces for content endpoints. The game, live-blog, live-feed and sync
 * services each fetch one resource by id and return raw JsonElement, so the caller interprets the
 * shape. MobileApi and ContentApi have their responses parsed directly into model types by the
 * converter.
 */
package app.network

import com.google.gson.JsonElement
import com.kubus.module.network.model.ArticleDetail
import com.popular.core.model.data.AppConfig
import com.popular.core.model.data.Section
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GameNetworkService {
    /**
     * The id fills the path segment, so game("42") requests games/42 relative to the base URL.
     */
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
    /**
     * The section id fills the path; unlike MobileApi.section, there is no paging or region and
     * the reply stays untyped.
     */
    @GET("sync/{sectionId}")
    suspend fun section(@Path("sectionId") sectionId: String): JsonElement
}

/** The mobile API: sections with their teasers, and the app's configuration. */
interface MobileApi {
    /**
     * Retrofit leaves out a null region entirely, so section("top", 2, null) requests
     * sections/top?page=2.
     */
    @GET("sections/{id}")
    suspend fun section(@Path("id") id: String, @Query("page") page: Int, @Query("region") region: String?): Section

    @GET("config")
    suspend fun config(): AppConfig
}

/** The content server's articles: a collection by its id. */
interface ContentApi {
    /**
     * The id becomes the path segment, and the reply is parsed as an ArticleDetail.
     */
    @GET("collections/{id}")
    suspend fun collection(@Path("id") id: String): ArticleDetail
}

interface PageApi
interface ProfileNetworkService
interface InfoApi
interface UpdateApi
interface RemoteConfigApi
interface VoteApi
interface TimeoutApi
interface FastApi
interface GalleryApi
interface HealthApi
interface SubscriptionApi
interface GuideApi
interface MediaApi
