package app.setup

import app.common.AppSingleton
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A merged Koin definition: [kind] selects what it builds. Case 2 builds the application-wide
 * [AppSingleton].
 */
class DefinitionLambda(private val kind: Int) : (Scope, ParametersHolder) -> AppSingleton {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppSingleton = when (kind) {
        2 -> AppSingleton()
        else -> throw IllegalArgumentException("DefinitionLambda has no case $kind")
    }
}
