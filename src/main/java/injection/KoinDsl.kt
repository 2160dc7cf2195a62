package injection

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import kotlin.reflect.KClass

/**
 * Koin's module DSL in the expanded call shape of the lowered DI lambdas (what `single<T> { } bind Y::class`
 * turns into), done with Koin's own classes. di.module.ModuleConfigurator and AppModules read these members under the
 * shrunk names KoinRoot (rootQualifier), ConcatUtils (declare), ScopeResolver (resolve), ModuleRegistry (register), BindingFactory and
 * ConditionActionHandler (the two binds).
 */
@OptIn(KoinInternalApi::class)
object KoinDsl {
    /** The root scope's qualifier: module-level definitions live in the root scope. */
    val rootQualifier: Qualifier get() = KoinInternals.rootScopeQualifier()

    /** Declares [definition] in [module]: the instance factory of its kind, indexed under its primary type. */
    fun <T> declare(definition: BeanDefinition<T>, module: Module): InstanceFactory<T> {
        val factory = when (definition.kind) {
            Kind.Singleton -> SingleInstanceFactory(definition)
            Kind.Factory -> FactoryInstanceFactory(definition)
            Kind.Scoped -> ScopedInstanceFactory(definition)
        }
        module.indexPrimaryType(factory)
        return factory
    }

    /** Applies [options] (nothing when null) to a declared definition and answers it (Koin's onOptions). */
    fun <T> register(definition: KoinDefinition<T>, options: (BeanDefinition<T>.() -> Unit)?): KoinDefinition<T> =
        definition.onOptions(options)

    /** The definition of [factory] in [module], with [options] applied, ready for a further bind. */
    fun <T> bind(module: Module, factory: InstanceFactory<T>, options: (BeanDefinition<T>.() -> Unit)?): KoinDefinition<T> =
        register(KoinDefinition(module, factory), options)

    /** Makes [definition] resolvable as [type] too (Koin's `bind`). */
    fun <S : Any> bind(definition: KoinDefinition<out S>, type: KClass<S>): KoinDefinition<out S> = definition.bind(type)

    /**
     * A definition body's `get()`: the instance of [type] (under [qualifier], with [parameters]) from [scope].
     * [scopeName] and [holderName] name the body's receiver and parameter; [holder] is the body's own
     * parameters, which a plain `get()` does not pass on.
     */
    fun resolve(
        scope: Scope,
        scopeName: String,
        holder: ParametersHolder,
        holderName: String,
        type: Class<*>,
        qualifier: Qualifier?,
        parameters: ParametersDefinition?,
    ): Any = scope.get(type.kotlin, qualifier, parameters)
}
