// Adapter: the shrunk name gl.a_2 of Koin's ParametersHolder, and its member a = values (callers import gl.*).
package gl

import org.koin.core.parameter.ParametersHolder

typealias a_2 = ParametersHolder

val ParametersHolder.a: List<Any?> get() = values
