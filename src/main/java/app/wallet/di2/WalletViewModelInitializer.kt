/*
 * Builds a QtBuySellViewModel from eight dependencies taken from one scope. Only the connectivity
 * monitor comes through the checked lookup that also gets the parameter holder. The other seven
 * are resolved from the scope by class, with null for the remaining arguments, and each result is
 * cast to its expected type. Several imports are aliased, so the local names follow the aliases
 * rather than the classes behind them.
 */
package app.wallet.di2

import app.socket.SocketStatus as ApiClient
import app.common.NetworkMonitor
import app.di4.AnalyticsTracker
import app.jalterel.repo.QtRepository
import app.price.PriceHandler as ConfigRepository
import app.connectivity.ConnectivityMonitor
import jalterel.buysell.QtBuySellViewModel
import jalterel.usecase.QtBuySellUseCaseImpl as QtBuySellUseCase
import resolution.ScopeLookup
import scope.DisposableSource
import app.config.ConfigProvider as TradeScreenContent
import org.koin.core.parameter.ParametersHolder

/**
 * View model definition that builds [QtBuySellViewModel] from dependencies resolved in the scope.
 */
class WalletViewModelInitializer :
    Function2<
        DisposableSource,
        ParametersHolder,
        QtBuySellViewModel,
        > {
    /**
     * Dependencies are resolved in the order the locals are declared, starting with the
     * connectivity monitor. Any failed lookup or cast throws at that point, so no later resolve
     * runs and no view model is built.
     */
    override fun invoke(
        p1: DisposableSource,
        p2: ParametersHolder,
    ): QtBuySellViewModel = (
        ScopeLookup.resolveChecked(
            p1,
            "\$this\$viewModel",
            p2,
            "it",
            ConnectivityMonitor::class.java,
            null,
            null,
        ) as ConnectivityMonitor
        )
        .let { connectivityMonitor ->
            val tradeScreenContent =
                p1.resolve(null, TradeScreenContent::class, null) as TradeScreenContent
            val jalteRelUseCase =
                p1.resolve(null, QtBuySellUseCase::class, null) as QtBuySellUseCase
            val qtRepository =
                p1.resolve(null, QtRepository::class, null) as QtRepository
            val apiClient =
                p1.resolve(null, ApiClient::class, null) as ApiClient
            val configRepository =
                p1.resolve(null, ConfigRepository::class, null) as ConfigRepository
            val networkMonitor =
                p1.resolve(null, NetworkMonitor::class, null) as NetworkMonitor
            val analyticsTracker =
                p1.resolve(null, AnalyticsTracker::class, null) as AnalyticsTracker
            // Arguments are passed by position, so their order must match the constructor's
            // parameter list. Reordering the local declarations above does not change this call,
            // but reordering the arguments here does.
            QtBuySellViewModel(
                connectivityMonitor,
                tradeScreenContent,
                jalteRelUseCase,
                qtRepository,
                apiClient,
                configRepository,
                networkMonitor,
                analyticsTracker,
            )
        }
}
