// Stand-in for the MoEngage in-app SDK's test in-app data (not served here).
package testinapp

data class TestInAppCampaignData(val isTest: Boolean, val campaignId: String, val version: String, val timeDelay: Long)
