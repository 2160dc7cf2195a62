package app.wallet

import app.connectivity.ConnectivityMonitor
import app.connectivity.ConnectivityMonitorImpl
import app.settings2.ConfigMapper
import app.wallet.network.NetworkApi
import app.wallet.network.WalletApi
import wallet.WalletRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definitions of the wallet Koin module (see app.di.ModuleConfigurator kind 5): each factory
 * builds its bean from what the scope already holds.
 */
object WalletModule {
    /** WalletService on the registered API client. */
    class WalletServiceFactory : (Scope, ParametersHolder) -> WalletService {
        override fun invoke(scope: Scope, params: ParametersHolder): WalletService = WalletService(scope.get())
    }

    /** NetworkApi on the registered API client. */
    class NetworkApiFactory : (Scope, ParametersHolder) -> NetworkApi {
        override fun invoke(scope: Scope, params: ParametersHolder): NetworkApi = NetworkApi(scope.get())
    }

    /**
     * The wallet repository: the wallet API on the registered API client and environment, the settings, the
     * environment, the balance mapper and the login state (the registered one, else the settings').
     */
    class WalletRepoFactory : (Scope, ParametersHolder) -> WalletRepoImpl {
        override fun invoke(scope: Scope, params: ParametersHolder): WalletRepoImpl = WalletRepoImpl(
            WalletApi(scope.get(), scope.get()),
            scope.get(),
            scope.get(),
            ConfigMapper,
            scope.getOrNull<ConnectivityMonitor>() ?: ConnectivityMonitorImpl(),
        )
    }
}
