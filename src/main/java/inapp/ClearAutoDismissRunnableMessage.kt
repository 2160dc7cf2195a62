/*
 * Produces, when invoked, a tagged log line saying the auto-dismiss runnable for the given
 * campaign id is being removed.
 */
package inapp

internal class ClearAutoDismissRunnableMessage(
    private val autoDismissHandler: InAppViewManager, private val campaignId: String
) : Function0<String> {
    override fun invoke(): String = "${autoDismissHandler.tag} clearAutoDismissCacheForActivity() : removing auto dismiss runnable for Campaign-id: $campaignId"
}
