package database

import android.database.sqlite.SQLiteDatabase

/** The database handle that migrations work on: the app database is plain SQLite. */
typealias SupportDatabase = SQLiteDatabase
