// Adapter: the shrunk lj.f_2, Kotlin's coroutine debug metadata annotation (DebugMetadata is
// internal to the standard library): the original class (c), file (f), line numbers (l) and method (m).
package lj

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class f_2(val c: String = "", val f: String = "", val l: IntArray = [], val m: String = "")
