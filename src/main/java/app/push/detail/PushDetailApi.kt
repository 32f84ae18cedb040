/*
 * Retrofit calls to the push server, each carrying the device id as the device query parameter.
 * Channels and tags each have a list call, a PUT to add and a DELETE to remove, and add and remove
 * share the same path.
 */
package app.push.detail

import com.kubus.module.network.model.TagPushResponse
import com.pritefen.push.Channels
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The push server: the channels and tags on offer with this device's subscriptions; each change answers the new state. */
interface PushDetailApi {
    @GET("push/channels")
    suspend fun channels(@Query("device") device: String): List<Channels>

    /**
     * subscribe("sports", "abc") sends PUT push/channels/sports?device=abc; the categoryId becomes
     * the path segment.
     */
    @PUT("push/channels/{id}")
    suspend fun subscribe(@Path("id") categoryId: String, @Query("device") device: String): List<Channels>

    /**
     * Same path as subscribe, but with DELETE; the reply is the channel list after the change.
     */
    @DELETE("push/channels/{id}")
    suspend fun unsubscribe(@Path("id") categoryId: String, @Query("device") device: String): List<Channels>

    @GET("push/tags")
    suspend fun tags(@Query("device") device: String): TagPushResponse

    /**
     * follow("t1", "abc") sends PUT push/tags/t1?device=abc and gets back the updated
     * TagPushResponse.
     */
    @PUT("push/tags/{id}")
    suspend fun follow(@Path("id") tagId: String, @Query("device") device: String): TagPushResponse

    @DELETE("push/tags/{id}")
    suspend fun unfollow(@Path("id") tagId: String, @Query("device") device: String): TagPushResponse
}
