/*
 * Declares the Retrofit call that fetches one article by id as raw JSON.
 */
package readlater.articles.compose

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.http.Path

interface ReadLaterNetworkService {
    @GET("articles/{id}")
    suspend fun article(@Path("id") id: String): JsonElement
}
