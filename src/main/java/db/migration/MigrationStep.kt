/*
 * Single-method contract for applying one schema change to a database.
 */
package db.migration

import database.SupportDatabase

internal fun interface MigrationStep {
    fun migrate(db: SupportDatabase)
}
