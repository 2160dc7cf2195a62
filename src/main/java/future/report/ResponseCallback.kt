/*
 * Being a fun interface, it lets a lambda serve as the FutureEvent handler.
 */
package future.report

import app.callbacks.FutureEvent

fun interface ResponseCallback {
    fun handle(event: FutureEvent)
}
