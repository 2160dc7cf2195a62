/*
 * Supplies log text joining the creator's tag with the campaign dimensions, shown through
 * IntSize's own string form.
 */
package app.inapp

import core.model.IntSize

internal class LogCampaignDimensions(
    private val creator: WidgetCreator,
    private val campaignDimensions: IntSize
) : () -> String {
    override fun invoke(): String {
        return "${creator.tag} createCustomRatingBar() : Campaign dimensions: $campaignDimensions"
    }
}
