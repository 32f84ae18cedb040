/*
 * Stores the latest result per publication, keyed by publication id, as JSON text with an optional
 * share link and update time.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Upsert

/** A publication's result as the game sent it (JSON), with its share link. */
@Entity(tableName = "game_publication_result")
data class GamePublicationResultEntity(
    @PrimaryKey val publicationId: String,
    val gameId: String,
    val data: String,
    val socialLinkUrl: String?,
    val updatedAt: Long,
)

@Dao
interface GamePublicationResultDao {
    /**
     * A second result for the same publication replaces the first.
     */
    @Upsert
    suspend fun upsert(entity: GamePublicationResultEntity)

    /**
     * Returns null when the publication has no stored result.
     */
    @Query("SELECT * FROM game_publication_result WHERE publicationId = :publicationId")
    suspend fun get(publicationId: String): GamePublicationResultEntity?
}
