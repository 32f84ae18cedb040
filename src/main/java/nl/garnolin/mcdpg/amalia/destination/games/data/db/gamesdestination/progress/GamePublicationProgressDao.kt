/*
 * Stores one progress row per publication, keyed by publication id, holding the game's JSON as
 * text, the game id and the update time.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Upsert

/** A publication's progress as the game sent it (JSON). */
@Entity(tableName = "game_publication_progress")
data class GamePublicationProgressEntity(
    @PrimaryKey val publicationId: String,
    val gameId: String,
    val data: String,
    val updatedAt: Long,
)

@Dao
interface GamePublicationProgressDao {
    /**
     * Upsert inserts a new row or overwrites the row with the same publicationId, so a publication
     * never has more than one progress row.
     */
    @Upsert
    suspend fun upsert(entity: GamePublicationProgressEntity)

    /**
     * Returns null when the publication has no stored progress.
     */
    @Query("SELECT * FROM game_publication_progress WHERE publicationId = :publicationId")
    suspend fun get(publicationId: String): GamePublicationProgressEntity?

    @Query("DELETE FROM game_publication_progress WHERE publicationId = :publicationId")
    suspend fun delete(publicationId: String)
}
