/*
 * Passes each dispatch to one InfoCard store and reports idle once its pendingCount reaches zero.
 */
package app.state

import R.Applier
import R.RequestHandler
import R.RequestToken

class StateHolder  {

    val store = InfoCard()

    fun dispatch(
        event: Applier,
        token: RequestToken,
        responseListener: RequestHandler.Listener
    ) {
        store.execute(event,token,responseListener)
    }

    fun isIdle(): Boolean  = store.pendingCount == 0

}
