// Adapter: the shrunk member a = values of Koin's ParametersHolder (callers import gl.*).
package gl

import org.koin.core.parameter.ParametersHolder

val ParametersHolder.a: List<Any?> get() = values
