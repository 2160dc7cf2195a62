// Stand-in for the MoEngage in-app SDK's self-handled listener (not served here).
package listeners

import selfhandled.SelfHandledData

fun interface SelfHandledListener {
    fun onSelfHandledAvailable(data: SelfHandledData?)
}
