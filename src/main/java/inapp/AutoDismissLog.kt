/*
 * Lazily builds the onAutoDismiss log line, ending with the dismissed view from the DismissReason.
 */
package inapp

import dismiss.DismissReason

internal class AutoDismissLog(
    private val dismisser: InAppViewManager,
    private val data: DismissReason
) : Function0<String> {
    override fun invoke(): String {
        return "${dismisser.tag}" + " onAutoDismiss() : campaignId: ${data.dismissedView}"
    }
}
