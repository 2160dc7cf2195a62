// Adapter: the shrunk member a = get of Koin's Scope.
package jl

/** get(clazz, qualifier, parameters) under its shrunk name, with the qualifier first. */
fun org.koin.core.scope.Scope.a(
    qualifier: org.koin.core.qualifier.Qualifier?,
    clazz: kotlin.reflect.KClass<*>,
    parameters: (() -> org.koin.core.parameter.ParametersHolder)?,
): Any? = get<Any?>(clazz, qualifier, parameters)
