// Adapter: shrunk names of the Compose runtime's state types.
package R

typealias p1_2<T> = androidx.compose.runtime.State<T>
typealias j0_2<T> = androidx.compose.runtime.MutableState<T>
