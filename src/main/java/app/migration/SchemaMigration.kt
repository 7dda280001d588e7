package app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The purchase database's step from version 1 to 2: version 2 adds the column "isOld" to
 * "purchase_items", and rows stored before read as not old. [kind] is the number the caller
 * gives the step; it does not change what the step does.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `purchase_items` ADD COLUMN `isOld` INTEGER NOT NULL DEFAULT 0")
    }
}
