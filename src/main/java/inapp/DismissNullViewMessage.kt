/*
 * Produces, when invoked, a tagged log line saying dismissInApp() was given no view.
 */
package inapp

internal class DismissNullViewMessage(
    private val dismissHandler: InAppViewManager
) : Function0<String> {
    override fun invoke(): String = "${dismissHandler.tag} dismissInApp() : view can't be null"
}
