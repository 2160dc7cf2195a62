/*
 * Holds one app-wide shared flow of events of any type, including null.
 */
package app.animation

import kotlinx.coroutines.flow.MutableSharedFlow

object EventFlows {
    val events = MutableSharedFlow<Any?>()
}
