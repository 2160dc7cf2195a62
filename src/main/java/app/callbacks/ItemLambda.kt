/*
 * Kind 0 subscribes a socket to the pair topic for itemName; any other kind adds itemName as
 * menu_item to an analytics event with only the primary sink on.
 */
package app.callbacks

import app.di4.AnalyticsEventBuilder
import ui.callbacks.SocketBuilder

/**
 * Runs one of two callbacks that capture a single string, selected by [kind].
 */
class ItemLambda(
    val itemName: String,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val name = itemName
        when (kind) {
            0 -> {
                val socket = p1 as SocketBuilder
                socket.send("subscribe", SocketTopics.pairTopic(name))
                return Unit
            }
            else -> {
                val event = p1 as AnalyticsEventBuilder
                event.putString(name, "menu_item")
                event.primarySink = true
                event.secondarySink = false
                return Unit
            }
        }
    }
}
