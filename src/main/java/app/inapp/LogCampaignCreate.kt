/*
 * Supplies log text naming the payload's campaign id before in-app view creation.
 */
package app.inapp

internal class LogCampaignCreate(private val engine: HtmlViewEngine) : () -> String {
  override fun invoke(): String {
    return "${engine.tag} createInApp() : Will try to create in-app view for campaign-id: " +
        engine.payload.campaignId
  }
}
