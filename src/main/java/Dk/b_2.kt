// Adapter: the shrunk name Dk.b_2 of greenrobot's EventBus (b() = getDefault(), f(event) = post(event)).
package Dk

import org.greenrobot.eventbus.EventBus

object b_2 {
    /** EventBus.getDefault(). */
    @JvmStatic
    fun b(): EventBus = EventBus.getDefault()
}

/** EventBus.post(event). */
fun EventBus.f(event: Any) = post(event)
