/*
 * Produces, when invoked, a tagged dismissInApp() log line naming the given dismiss reason.
 */
package inapp

import dismiss.DismissReason

internal class DismissInAppMessage(
    private val dismissHandler: InAppViewManager, private val dismissReason: DismissReason
) : Function0<String> {
    override fun invoke(): String = "${dismissHandler.tag} dismissInApp() : $dismissReason"
}
