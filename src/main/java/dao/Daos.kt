/*
 * Thin SQLite access objects sharing one SQLiteOpenHelper, each working on its own table: saved
 * articles, chosen regions, push tags and seen navigation-bar notifications. Writes go through
 * insertWithOnConflict; three of them replace a conflicting row, while markSeen skips it. Reads
 * run a raw query and build one entity per cursor row until moveToNext returns false, and use
 * closes the cursor afterwards.
 */
package dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

data class ReadLaterEntity(val id: String, val title: String, val savedAt: Long)

data class RegionEntity(val id: String, val name: String)

data class TagPushEntity(val tag: String, val namespace: String)

class ReadLaterDao(private val db: SQLiteOpenHelper) {
    fun insert(item: ReadLaterEntity) {
        // When the new row conflicts with an existing one, CONFLICT_REPLACE replaces that row
        // instead of failing the insert.
        db.writableDatabase.insertWithOnConflict("read_later", null, ContentValues().apply {
            put("id", item.id); put("title", item.title); put("saved_at", item.savedAt)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(id: String) {
        db.writableDatabase.delete("read_later", "id = ?", arrayOf(id))
    }

    fun getAll(): List<ReadLaterEntity> =
        db.readableDatabase.rawQuery("SELECT id, title, saved_at FROM read_later ORDER BY saved_at DESC", null).use { c ->
            generateSequence { if (c.moveToNext()) ReadLaterEntity(c.getString(0), c.getString(1), c.getLong(2)) else null }.toList()
        }
}

class RegionDao(private val db: SQLiteOpenHelper) {
    /**
     * chosenAt defaults to the current time; history sorts on this column, newest first.
     */
    fun insert(region: RegionEntity, chosenAt: Long = System.currentTimeMillis()) {
        db.writableDatabase.insertWithOnConflict("region", null, ContentValues().apply {
            put("id", region.id); put("name", region.name); put("chosen_at", chosenAt)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Regions in the order they were last chosen, newest first. */
    fun history(): List<RegionEntity> =
        db.readableDatabase.rawQuery("SELECT id, name FROM region ORDER BY chosen_at DESC", null).use { c ->
            generateSequence { if (c.moveToNext()) RegionEntity(c.getString(0), c.getString(1)) else null }.toList()
        }
}

class TagPushDao(private val db: SQLiteOpenHelper) {
    fun insert(tag: TagPushEntity) {
        db.writableDatabase.insertWithOnConflict("tag_push", null, ContentValues().apply {
            put("tag", tag.tag); put("namespace", tag.namespace)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(tag: String) {
        db.writableDatabase.delete("tag_push", "tag = ?", arrayOf(tag))
    }

    /**
     * There is no ORDER BY here, so rows come back in whatever order SQLite returns them.
     */
    fun getAll(): List<TagPushEntity> =
        db.readableDatabase.rawQuery("SELECT tag, namespace FROM tag_push", null).use { c ->
            generateSequence { if (c.moveToNext()) TagPushEntity(c.getString(0), c.getString(1)) else null }.toList()
        }
}

class NavBarNotificationHistoryDao(private val db: SQLiteOpenHelper) {
    /**
     * CONFLICT_IGNORE skips a row that conflicts with an existing one, so a conflicting mark
     * leaves the earlier seen_at in place.
     */
    fun markSeen(id: String, seenAt: Long = System.currentTimeMillis()) {
        db.writableDatabase.insertWithOnConflict("navbar_notification", null, ContentValues().apply {
            put("id", id); put("seen_at", seenAt)
        }, SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * moveToFirst is true only when at least one row matched, so any stored row with this id
     * counts as seen.
     */
    fun isSeen(id: String): Boolean =
        db.readableDatabase.rawQuery("SELECT 1 FROM navbar_notification WHERE id = ?", arrayOf(id)).use { it.moveToFirst() }
}
