/*
 * Lazily builds the dismissInApp log prefix from the manager's tag.
 */
package inapp

internal class DismissInAppLog(
    private val dismisser: InAppViewManager
) : Function0<String> {
    override fun invoke(): String {
        return "${dismisser.tag} dismissInApp() : "
    }
}
