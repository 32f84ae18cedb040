/*
 * Defines a separate Room database with one table holding a text state and update time per
 * publication. It supports reads, upserts, single deletes and removal of rows older than a given
 * time.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Upsert

/** Where the player stands in a publication: [STARTED] or [COMPLETED], since [updatedAt]. */
@Entity(tableName = "game_player_state")
data class GamePlayerStateEntity(
    @PrimaryKey val publicationId: String,
    val state: String,
    val updatedAt: Long,
) {
    /**
     * These are the values written to state. A comparison against state must match this exact
     * lowercase text.
     */
    companion object {
        const val STARTED = "started"
        const val COMPLETED = "completed"
    }
}

@Dao
interface GamePlayerStateDao {
    @Upsert
    suspend fun upsert(entity: GamePlayerStateEntity)

    @Query("SELECT * FROM game_player_state WHERE publicationId = :publicationId")
    suspend fun get(publicationId: String): GamePlayerStateEntity?

    @Query("DELETE FROM game_player_state WHERE publicationId = :publicationId")
    suspend fun delete(publicationId: String)

    /**
     * Removes rows whose updatedAt is strictly below time, in the unit updatedAt was written in.
     * For example, time 1000 deletes a row at 999 and keeps a row at 1000.
     */
    @Query("DELETE FROM game_player_state WHERE updatedAt < :time")
    suspend fun deleteOlderThan(time: Long)
}

@Database(entities = [GamePlayerStateEntity::class], version = 1, exportSchema = false)
abstract class GamePlayerStateDatabase : RoomDatabase() {
    abstract fun gamePlayerStateDao(): GamePlayerStateDao

    companion object {
        /**
         * Each call builds a new database object over amalia_games_player_state.db, which is a
         * different file from the games destination database.
         */
        fun getInstance(context: Context): GamePlayerStateDatabase =
            Room.databaseBuilder(context, GamePlayerStateDatabase::class.java, "amalia_games_player_state.db").build()
    }
}
