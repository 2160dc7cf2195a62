/*
 * Produces, when invoked, a log line tagged by the view builder saying a delayed campaign is being
 * scheduled.
 */
package inapp

internal class DelayedCampaignMessage(
    private val viewBuilder: InAppViewBuilder
) : Function0<String> {
    override fun invoke(): String = "${viewBuilder.tag} getSelfHandledInApp() :" +
        " Delayed campaign, scheduling campaign"
}
