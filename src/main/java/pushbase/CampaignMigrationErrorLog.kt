package pushbase

/**
 * Builds, only when invoked, the helper-tagged prefix for a campaign list migration error message.
 */
class CampaignMigrationErrorLog(
    val helper: DatabaseMigrationHelper
) : Function0<Any?> {
    override fun invoke(): Any? {
        return helper.logTag + " migrateCampaignListTable() : "
    }
}
