// Stand-in for the MoEngage SDK's holder of the in-app message waiting to be shown (not served here).
package display

import messages.InAppMessage

object InAppMessageHolder {
    /** The message to show next, or null. */
    @Volatile
    @JvmStatic
    var message: InAppMessage? = null
}
