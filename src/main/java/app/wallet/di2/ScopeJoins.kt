package app.wallet.di2

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The view-model definitions' lookup of one dependency: [type] with [qualifier] and [parameters]. */
fun Scope.resolve(qualifier: Qualifier?, type: KClass<*>, parameters: ParametersDefinition?): Any =
    get<Any>(type, qualifier, parameters)
