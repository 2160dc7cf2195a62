package networkmodule

import app.core.EnvironmentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.callbacks.SocketBuilder

/**
 * The user's private feed socket's definitions; [id] picks one (0: the socket of the user's stream,
 * at the futures feed's address + "ws/" + the listen key given as the definition's parameter).
 */
class PrivateSocketDefinitions(private val id: Int) : (Scope, ParametersHolder) -> SocketBuilder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SocketBuilder = when (id) {
        0 -> SocketBuilder(EnvironmentConfig.ProductionConfig.futuresWsUrl.trimEnd('/') + "/ws/" + parameters.get<String>())
        else -> throw IllegalArgumentException("No private socket definition $id")
    }
}
