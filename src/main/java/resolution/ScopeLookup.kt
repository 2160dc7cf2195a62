package resolution

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** The shrunk lookup of a view-model definition's first dependency. */
object ScopeLookup {
    /**
     * [type] from [scope] (with [qualifier]) given the definition's [parameters]; the two names
     * are those of the scope and the parameters in the definition, for the error of a failed lookup.
     */
    @Suppress("UNUSED_PARAMETER")
    fun resolveChecked(
        scope: Scope,
        scopeName: String,
        parameters: ParametersHolder,
        parametersName: String,
        type: Class<*>,
        qualifier: Qualifier?,
        extra: Any?,
    ): Any = scope.get<Any>(type.kotlin, qualifier) { parameters }
}
