/*
 * Lazily builds the showGeneralInApp log line describing the chosen campaign through its string
 * form.
 */
package inapp

import campaigns.Campaign

internal class SuitableInAppLog(
    private val handler: InAppViewBuilder,
    private val suitable: Campaign
) : Function0<String> {
    override fun invoke(): String {
        return "${handler.tag} showGeneralInApp() : Suitable InApp $suitable"
    }
}
