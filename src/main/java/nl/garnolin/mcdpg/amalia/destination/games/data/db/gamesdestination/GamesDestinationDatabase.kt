/*
 * Declares the Room database holding the result, progress and recently played rows of game
 * publications, with one DAO per table. Room generates the implementation of this abstract class
 * and of every DAO method.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity

/**
 * Schema version 1 with no exported schema. Changing an entity's columns requires a higher version
 * and a migration, otherwise Room refuses to open an existing file.
 */
@Database(
    entities = [GamePublicationResultEntity::class, GamePublicationProgressEntity::class, GamePublicationRecentlyPlayedEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class GamesDestinationDatabase : RoomDatabase() {
    abstract fun gamePublicationResultDao(): GamePublicationResultDao

    abstract fun gamePublicationProgressDao(): GamePublicationProgressDao

    abstract fun gamePublicationRecentlyPlayedDao(): GamePublicationRecentlyPlayedDao

    companion object {
        /**
         * Each call returns a newly built database object for the file
         * amalia_games_destination.db.
         */
        fun getInstance(context: Context): GamesDestinationDatabase =
            Room.databaseBuilder(context, GamesDestinationDatabase::class.java, "amalia_games_destination.db").build()
    }
}
