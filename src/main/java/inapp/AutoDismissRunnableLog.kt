/*
 * Lazily builds the auto-dismiss runnable log prefix from the manager's tag.
 */
package inapp

internal class AutoDismissRunnableLog(
    private val dismisser: InAppViewManager
) : Function0<String> {
    override fun invoke(): String {
        return "${dismisser.tag} getAutoDismissRunnableForCampaign() : "
    }
}
