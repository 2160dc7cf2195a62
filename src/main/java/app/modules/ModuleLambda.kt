package app.modules

import app.core.UserProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions; [kind] selects which. Kind 2 makes a new [UserProvider]. */
class ModuleLambda(private val kind: Int) : (Scope, ParametersHolder) -> UserProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): UserProvider = when (kind) {
        2 -> object : UserProvider {}
        else -> throw IllegalArgumentException("ModuleLambda has no case $kind")
    }
}
