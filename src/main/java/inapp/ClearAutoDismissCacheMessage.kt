/*
 * Produces, when invoked, the view manager's tag plus the clearAutoDismissCacheForActivity()
 * prefix as a log line.
 */
package inapp

internal class ClearAutoDismissCacheMessage(
    private val autoDismissHandler: InAppViewManager
) : Function0<String> {
    override fun invoke(): String = "${autoDismissHandler.tag} clearAutoDismissCacheForActivity() : "
}
