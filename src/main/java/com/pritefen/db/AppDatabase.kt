/*
 * A SQLiteOpenHelper at schema version 1 that creates four tables the first time the file is
 * opened. It hands out DAO objects that each wrap this helper. getInstance uses double-checked
 * locking on a volatile field. The instance holds the application context, so it keeps no activity
 * alive.
 */
package com.pritefen.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dao.NavBarNotificationHistoryDao
import dao.ReadLaterDao
import dao.RegionDao
import dao.TagPushDao

/**
 * The app's SQLite database: read-later articles, chosen regions, followed push tags and seen
 * nav-bar notifications. One instance per process.
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "app.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Each table's id or tag is its primary key, so a second row with the same key conflicts
        // instead of being added.
        db.execSQL("CREATE TABLE read_later (id TEXT PRIMARY KEY, title TEXT NOT NULL, saved_at INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE region (id TEXT PRIMARY KEY, name TEXT NOT NULL, chosen_at INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE tag_push (tag TEXT PRIMARY KEY, namespace TEXT NOT NULL)")
        db.execSQL("CREATE TABLE navbar_notification (id TEXT PRIMARY KEY, seen_at INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Each call builds a new DAO object around this same helper.
     */
    fun navBarNotificationHistoryDao() = NavBarNotificationHistoryDao(this)

    fun readLaterDao() = ReadLaterDao(this)

    fun regionDao() = RegionDao(this)

    fun tagPushDao() = TagPushDao(this)

    companion object {
        // @Volatile makes an instance written under the lock visible to threads that read it
        // without locking.
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The check is repeated inside the lock, so two threads that both saw null do not
                // each build a helper.
                instance ?: AppDatabase(context.applicationContext).also { instance = it }
            }
    }
}
