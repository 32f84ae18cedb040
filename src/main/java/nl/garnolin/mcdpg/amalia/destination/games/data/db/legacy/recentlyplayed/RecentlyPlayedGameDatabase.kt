/*
 * Defines the older Room store of played games: one row per game id with the last publication
 * played and its time. The migration use case reads it and then empties it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase

/** The older store of recently played games: the last publication played of each game. */
@Entity(tableName = "recently_played_game")
data class RecentlyPlayedGameEntity(
    @PrimaryKey val gameId: String,
    val publicationId: String,
    val playedAt: Long,
)

@Dao
interface RecentlyPlayedGameDao {
    /**
     * REPLACE on the gameId key keeps only the most recent publication per game.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: RecentlyPlayedGameEntity)

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns. The migration
     * carries playedAt across, so it does not depend on this order.
     */
    @Query("SELECT * FROM recently_played_game")
    suspend fun getAll(): List<RecentlyPlayedGameEntity>

    /**
     * Empties the whole table. The migration calls this only after copying every row.
     */
    @Query("DELETE FROM recently_played_game")
    suspend fun deleteAll()
}

@Database(entities = [RecentlyPlayedGameEntity::class], version = 1, exportSchema = false)
abstract class RecentlyPlayedGameDatabase : RoomDatabase() {
    abstract fun recentlyPlayedGameDao(): RecentlyPlayedGameDao

    companion object {
        /**
         * Uses its own file, amalia_games_recently_played.db, separate from both other databases.
         */
        fun getInstance(context: Context): RecentlyPlayedGameDatabase =
            Room.databaseBuilder(context, RecentlyPlayedGameDatabase::class.java, "amalia_games_recently_played.db").build()
    }
}
