package app.di4

import instantcoin.InstantCoinSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The network module's service definitions; [id] picks one (1: the [InstantCoinSource]). */
class ServiceDefinitions(private val id: Int) : (Scope, ParametersHolder) -> InstantCoinSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantCoinSource = when (id) {
        1 -> InstantCoinSource()
        else -> throw IllegalArgumentException("No service definition $id")
    }
}
