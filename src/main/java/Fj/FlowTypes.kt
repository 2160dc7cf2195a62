// Adapter: shrunk names of kotlinx.coroutines.flow members: the SharingStarted holder and onEach.
package Fj

import kotlinx.coroutines.flow.onEach

/** The shrunk SharingStarted holder: k0_2.a_2.b is SharingStarted.Lazily (sharing starts with the first collector). */
object k0_2 {
    object a_2 {
        @JvmField
        val b: kotlinx.coroutines.flow.SharingStarted = kotlinx.coroutines.flow.SharingStarted.Lazily
    }
}

/** The shrunk onEach operator: [upstream] with [action] run on each value before it is passed on. */
fun <T> Q_2(action: suspend (T) -> Unit, upstream: kotlinx.coroutines.flow.Flow<T>): kotlinx.coroutines.flow.Flow<T> =
    upstream.onEach(action)
