package networkmodule

import app.core.EnvironmentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.callbacks.SocketBuilder

/** The public feed socket's definitions; [id] picks one (0: the socket on the futures feed's address). */
class PublicSocketDefinitions(private val id: Int) : (Scope, ParametersHolder) -> SocketBuilder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SocketBuilder = when (id) {
        0 -> SocketBuilder(EnvironmentConfig.ProductionConfig.futuresWsUrl)
        else -> throw IllegalArgumentException("No public socket definition $id")
    }
}
