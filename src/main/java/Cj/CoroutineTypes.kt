// Adapter: shrunk names of kotlinx.coroutines types.
package Cj

typealias M_2 = kotlinx.coroutines.CoroutineScope
typealias T0 = kotlinx.coroutines.Job
