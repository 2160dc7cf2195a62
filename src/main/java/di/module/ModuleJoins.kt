package di.module

import injection.KoinInternals
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/*
 * Joins of the merged lambda ModuleConfigurator and of AppModules (this package) to Koin: members they call in
 * their lowered call shape.
 */

/** Whether the module was made with createdAtStart: its singles are then created when Koin starts. */
internal val Module.createdAtStart: Boolean
    get() = KoinInternals.createdAtStart(this)

/** Has a single created when Koin starts (other kinds are always created on request). */
@OptIn(KoinInternalApi::class)
internal fun Module.eager(factory: InstanceFactory<*>) {
    if (factory is SingleInstanceFactory<*>) prepareForCreationAtStart(factory)
}

/** Scope.get with the qualifier first: the instance of [type] under [qualifier]. */
internal fun <T> Scope.get(qualifier: Qualifier?, type: KClass<*>, parameters: ParametersDefinition?): T =
    get(type, qualifier, parameters)
