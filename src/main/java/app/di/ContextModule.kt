/*
 * Koin wiring that builds a ConnectivityNetworkMonitor from the Context already registered in the
 * resolving scope.
 */
package app.di

import android.content.Context
import app.common.ConnectivityNetworkMonitor
import app.di4.DiModuleLambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object ContextModule {
    /**
     * Resolves Context with no qualifier or parameters, so resolution fails if no Context is
     * registered.
     */
    class ContextFactory :
        (Scope, ParametersHolder) -> ConnectivityNetworkMonitor {
        override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
        ) = ConnectivityNetworkMonitor(scope.get<Context>(Context::class, null, null))
    }

    @JvmField
    val contextModule = module(moduleDeclaration = DiModuleLambda(2))
}
