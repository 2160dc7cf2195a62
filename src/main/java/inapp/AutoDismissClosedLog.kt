/*
 * Lazily builds a log line saying the in-app closed before its auto-dismiss ran.
 */
package inapp

internal class AutoDismissClosedLog(
    private val dismisser: InAppViewManager
) : Function0<String> {
    override fun invoke(): String {
        return "${dismisser.tag} getAutoDismissRunnableForCampaign() : InApp was closed " +
            " before being dismissed."
    }
}
