// Adapter: shrunk names of kotlinx.coroutines.flow types.
package Fj

typealias u_2<T> = kotlinx.coroutines.flow.Flow<T>
typealias i_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias p0_2<T> = kotlinx.coroutines.flow.StateFlow<T>
