// Adapter: the shrunk name zj.d_2 of Kotlin's KClass.
package zj

typealias d_2<T> = kotlin.reflect.KClass<T>
