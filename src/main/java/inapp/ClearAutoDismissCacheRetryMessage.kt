/*
 * Produces, when invoked, a log prefix of the view manager's tag and
 * clearAutoDismissCacheForActivity(), with no further detail.
 */
package inapp

internal class ClearAutoDismissCacheRetryMessage(
    private val autoDismissHandler: InAppViewManager
) : Function0<String> {
    override fun invoke(): String = "${autoDismissHandler.tag} clearAutoDismissCacheForActivity() : "
}
