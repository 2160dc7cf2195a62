// Adapter: the shrunk name zj.g_2 of Kotlin's KFunction (a function reference).
package zj

typealias g_2 = kotlin.reflect.KFunction<*>
