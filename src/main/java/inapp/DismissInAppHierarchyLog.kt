/*
 * Lazily builds the dismissInApp log line naming the view, taken from the DismissReason, that was
 * removed from the hierarchy.
 */
package inapp

import dismiss.DismissReason

internal class DismissInAppHierarchyLog(
    private val dismisser: InAppViewManager,
    private val data: DismissReason
) : Function0<String> {
    override fun invoke(): String {
        return "${dismisser.tag} dismissInApp() : ${data.dismissedView}" +
            " removed from hierarchy"
    }
}
