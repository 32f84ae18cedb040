/*
 * Base for migrations tied to an explicit start and end schema version.
 */
package db.migration

import database.SupportDatabase

internal abstract class VersionedMigration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
) {
    abstract fun migrate(db: SupportDatabase)
}
