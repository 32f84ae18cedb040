/*
 * Loads a game as raw Gson JSON: the Impl runs the network call on the injected dispatcher and
 * returns a thrown exception as a failed Result instead of throwing it.
 */
package game

import app.network.GameNetworkService
import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

interface GameRepository {
    suspend fun game(id: String): Result<JsonElement>
}

class GameRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val gameNetworkService: GameNetworkService,
) : GameRepository {
    override suspend fun game(id: String): Result<JsonElement> =
        withContext(dispatcher) { runCatching { gameNetworkService.game(id) } }
}
