package app.wallet

import app.wallet.network.NetworkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definitions of the wallet Koin module (see app.di.ModuleConfigurator kind 5): each factory
 * builds its bean from what the scope already holds.
 * WalletRepoFactory (wallet.WalletRepoImpl) waits until WalletRepoImpl compiles.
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
}
