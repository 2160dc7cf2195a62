package pushbase

import storage.DbAdapter

/** The push tables: the received campaign ids and the campaigns kept for reposting. */
object PushTables {
    const val CAMPAIGN_LIST = "CAMPAIGNLIST"
    const val PUSH_REPOST = "PUSH_REPOST_CAMPAIGNS"
    val SCHEMA = listOf(
        "CREATE TABLE IF NOT EXISTS CAMPAIGNLIST (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, ttl INTEGER)",
        "CREATE TABLE IF NOT EXISTS PUSH_REPOST_CAMPAIGNS (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, " +
            "campaign_payload TEXT, expiry_time INTEGER)"
    )
}

/**
 * Moves the rows of the campaign list table from the unencrypted database to the encrypted one
 * (copied through the unencrypted helper, then removed). Returns the rows moved; a failure is
 * logged and moves nothing out.
 */
fun DatabaseMigrationHelper.migrateCampaignListTable(): Int {
    encryptedSdkInstance.logger.log(message = CampaignMigrationStartLog(this))
    return try {
        move(PushTables.CAMPAIGN_LIST).also { encryptedSdkInstance.logger.log(message = CampaignMigrationDoneLog(this)) }
    } catch (t: Throwable) {
        encryptedSdkInstance.logger.log(1, t, CampaignMigrationErrorLog(this))
        0
    }
}

/** Moves the rows of the push repost table, as [migrateCampaignListTable] does. */
fun DatabaseMigrationHelper.migratePushRepostCampaignsTable(): Int {
    encryptedSdkInstance.logger.log(message = PushRepostMigrationStartLog(this))
    return try {
        move(PushTables.PUSH_REPOST).also { encryptedSdkInstance.logger.log(message = PushRepostMigrationDoneLog(this)) }
    } catch (t: Throwable) {
        encryptedSdkInstance.logger.log(1, t, PushRepostMigrationErrorLog(this))
        0
    }
}

private fun DatabaseMigrationHelper.move(table: String): Int {
    var count = 0
    var failed = false
    unencryptedDbAdapter.query(table).use { cursor ->
        while (cursor.moveToNext()) {
            if (encryptedDbAdapter.insert(table, unencryptedDbHelper.valuesFrom(cursor)) != -1L) count++ else failed = true
        }
    }
    check(!failed) { "Not every row of $table was copied" }
    unencryptedDbAdapter.delete(table)
    return count
}
