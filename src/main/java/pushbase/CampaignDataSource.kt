/*
 * Defines the storage contract for push campaigns, keyed by string id. Records can be passed as
 * TradeScreenContent objects or raw Bundles. A flag records whether migration has already run, so
 * callers can check it before migrating again.
 */
package pushbase

import campaign.TradeScreenContent

interface CampaignDataSource {
    fun clearCampaigns()
    fun deleteCampaign(id: String)
    fun getAllCampaigns(): List<android.os.Bundle>
    fun getCampaign(id: String): android.os.Bundle?
    fun getCampaignCount(id: String): Long
    fun getPushRepostCampaign(campaignId: String): TradeScreenContent?
    fun getTableName(): String?
    fun insertCampaign(campaign: TradeScreenContent): Long
    fun insertCampaignBundle(campaign: android.os.Bundle): Int
    fun isMigrationDone(): Boolean
    fun setMigrationDone(isDone: Boolean)
    fun updateCampaign(campaign: TradeScreenContent, id: Long): Long
    fun hasCampaign(id: String): Boolean
}
