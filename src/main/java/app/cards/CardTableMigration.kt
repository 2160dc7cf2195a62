package app.cards

import android.content.ContentValues
import storage.DbAdapter

/** The content cards table: its name and schema in both the unencrypted and the encrypted database. */
object CardTable {
    const val NAME = "CARDS"
    const val SCHEMA = "CREATE TABLE IF NOT EXISTS CARDS (_id INTEGER PRIMARY KEY AUTOINCREMENT, card_id TEXT, " +
        "category TEXT, campaign_state TEXT, visibility_status TEXT, last_updated_time INTEGER, campaign_payload TEXT, " +
        "is_pinned INTEGER, deletion_time INTEGER, is_new_card INTEGER, is_deleted INTEGER, priority INTEGER)"
}

/**
 * Moves every row of the cards table from the unencrypted database to the encrypted one: each row
 * is copied (all columns but the row id) and the unencrypted table is emptied once all are in.
 * A failure is logged and leaves the unencrypted rows where they were. Returns the rows moved.
 */
internal fun DatabaseMigrationHelper.migrateCardTable(): Int {
    val logger = encryptedSdkInstance.logger
    logger.log(message = CardMigrationStartLog(this))
    return try {
        val moved = copyRows(unencryptedDbAdapter, encryptedDbAdapter, CardTable.NAME)
        unencryptedDbAdapter.delete(CardTable.NAME)
        logger.log(message = CardMigrationDoneLog(this))
        moved
    } catch (t: Throwable) {
        logger.log(1, t, CardMigrationMessage(this))
        0
    }
}

private fun copyRows(from: DbAdapter, to: DbAdapter, table: String): Int {
    var count = 0
    from.query(table).use { cursor ->
        while (cursor.moveToNext()) {
            val values = ContentValues()
            for (i in 0 until cursor.columnCount) {
                val column = cursor.getColumnName(i)
                if (column == "_id") continue
                if (cursor.isNull(i)) values.putNull(column) else values.put(column, cursor.getString(i))
            }
            if (to.insert(table, values) == -1L) throw IllegalStateException("Could not insert a row into $table")
            count++
        }
    }
    return count
}
