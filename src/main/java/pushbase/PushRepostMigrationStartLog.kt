package pushbase

/**
 * Builds, only when invoked, a log message with the helper's tag saying push repost campaign data
 * migration is starting.
 */
class PushRepostMigrationStartLog(
    val helper: DatabaseMigrationHelper
) : Function0<Any?> {
    override fun invoke(): Any? {
        return helper.logTag + " migratePushRepostCampaignsTable() : will migrate data"
    }
}
