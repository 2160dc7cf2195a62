// Adapter: shrunk names of kotlinx.coroutines.flow types.
package Fj

typealias u_2<T> = kotlinx.coroutines.flow.Flow<T>
typealias i_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias p0_2<T> = kotlinx.coroutines.flow.StateFlow<T>

/** The shrunk SharingStarted holder: k0_2.a_2.b is SharingStarted.Lazily (sharing starts with the first collector). */
object k0_2 {
    object a_2 {
        @JvmField
        val b: kotlinx.coroutines.flow.SharingStarted = kotlinx.coroutines.flow.SharingStarted.Lazily
    }
}
