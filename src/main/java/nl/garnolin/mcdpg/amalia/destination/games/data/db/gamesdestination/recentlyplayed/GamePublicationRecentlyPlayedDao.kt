/*
 * Records played publications, one row per publication id, and builds those rows through a small
 * factory that stamps the current time unless a time is given.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** A publication that was played, on which day and when. */
@Entity(tableName = "game_publication_recently_played")
data class GamePublicationRecentlyPlayedEntity(
    @PrimaryKey val publicationId: String,
    val gameId: String,
    val dayId: String?,
    val playedAt: Long,
)

@Dao
interface GamePublicationRecentlyPlayedDao {
    /**
     * REPLACE makes a replayed publication overwrite its row, so its playedAt moves forward and it
     * rises to the top of getAll.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: GamePublicationRecentlyPlayedEntity)

    /** Most recently played first. */
    @Query("SELECT * FROM game_publication_recently_played ORDER BY playedAt DESC")
    suspend fun getAll(): List<GamePublicationRecentlyPlayedEntity>
}

/**
 * The default stamps now. The migration passes the older store's own playedAt instead, so the play
 * order is kept.
 */
class GamePublicationRecentlyPlayedEntityFactory {
    fun create(publicationId: String, gameId: String, dayId: String?, playedAt: Long = System.currentTimeMillis()) =
        GamePublicationRecentlyPlayedEntity(publicationId, gameId, dayId, playedAt)
}
