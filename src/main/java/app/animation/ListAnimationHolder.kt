package app.animation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListAnimationHolder(val scope: CoroutineScope) {
    val animatedItems = LinkedHashMap<Int, Boolean>()

    // An item may animate until one second after it was first asked about.
    fun canAnimate(index: Int): Boolean {
        // An index never seen before counts as animatable, and each call while it is still true
        // queues another delayed write.
        val contains = synchronized(animatedItems) { animatedItems[index] } ?: true
        if (contains) {
            scope.launch(Dispatchers.IO) {
                delay(1000L)
                synchronized(animatedItems) { animatedItems[index] = false }
            }
        }
        return contains
    }
}
