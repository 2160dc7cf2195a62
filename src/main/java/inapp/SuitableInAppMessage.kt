/*
 * Produces, when invoked, a tagged log line showing the chosen campaign in string form, which is
 * "null" when there is none.
 */
package inapp

import campaigns.Campaign

internal class SuitableInAppMessage(
    private val viewBuilder: InAppViewBuilder,
    private val campaign: Campaign?
) : Function0<String> {
    override fun invoke(): String = "${viewBuilder.tag} getSelfHandledInApp() :" +
        " Suitable InApp: $campaign"
}
