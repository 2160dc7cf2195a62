package app.di4

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.common.ConnectivityNetworkMonitor
import app.common.NetworkMonitor
import app.di.ContextModule
import app.profile.account.AccountViewModel
import app.ui.actions.BeldeNorViewModel
import app.repository.UserRepository
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionRepository
import feature.future.transactions.TransactionViewModel
import orderdetail.OrderDetailRepository
import orderdetail.OrderDetailViewModel
import repository.FPairRepository
import repository.WalletRepository
import streaming.SocketManager
import app.ui.portfolio.BuySellScreenState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import services.PortfolioService
import shared.SharedViewModel
import org.koin.dsl.bind
import prefs.PreferenceStore
import app.config.ConfigProvider
import app.dralaro.DralaRoRepositoryImpl
import app.jalterel.network.QtApi
import app.jalterel.repo.QtRepoImpl
import app.jalterel.repo.QtRepository
import app.price.PriceHandler
import app.socket.SocketStatus
import app.wallet.di2.PaymentViewModelInitializer
import app.wallet.di2.WalletViewModelInitializer
import jalterel.usecase.QtBuySellUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A merged lambda: [kind] selects the body. Module declarations (0 the analytics module, 2 the
 * context module, 23 the view-model module: the portfolio's), the nav argument builder of a route's "id" (11), and
 * the params of two analytics events (12 "Futures Account Creation", 21 "Statement"); 23 also holds the
 * futures section's view models and repositories.
 * The argument is cast to the type its kind expects.
 */
class DiModuleLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> with(p1 as Module) {
                // One tracker per app; the environment was chosen before this module was built.
                single { AnalyticsConfig.environment }
                single { AnalyticsTracker() }
            }
            2 -> with(p1 as Module) {
                // The network monitor is built from the Context the app registered
                // (androidContext), and is resolvable by its interface as well.
                single(definition = ContextModule.ContextFactory()) bind NetworkMonitor::class
            }
            11 -> (p1 as NavArgumentBuilder).type = NavType.LongType
            12 -> {
                val builder = p1 as AnalyticsEventBuilder
                builder.addProperty(PreferenceStore.getPreferences("PublicGuid"), "guid")
                builder.primaryTarget = true
                builder.secondaryTarget = false
            }
            21 -> {
                val builder = p1 as AnalyticsEventBuilder
                builder.addProperty("statement", "menu_item")
                builder.primaryTarget = true
                builder.secondaryTarget = false
            }
            // The app's own nine view models are declared by the app module (KoinModuleLambda).
            // The portfolio tab's: its header state, the state the main screen's tabs share,
            // and the portfolio repository.
            23 -> with(p1 as Module) {
                // Quick trade's view models: app.wallet.di2's WalletViewModelInitializer
                // (QtBuySellViewModel) and PaymentViewModelInitializer (ListingViewModel), on the
                // quick-trade repository, its use case (one per view model), the socket and the pair
                // selected for trading; the login state they follow is FocusCallbackLambda's
                // module body 9 (ConnectivityMonitor), which no other module declares.
                FocusCallbackLambda(9)(this)
                single { QtRepoImpl(QtApi(get()), get(), DralaRoRepositoryImpl.getInstance(get()), CoroutineScope(SupervisorJob() + Dispatchers.Main)) } bind QtRepository::class
                factory { QtBuySellUseCaseImpl(get(), CoroutineScope(SupervisorJob() + Dispatchers.Main)) }
                factory { ConfigProvider(get()) }
                factory { PriceHandler.ofSelectedPair() }
                factory { SocketStatus(get<QtRepoImpl>().jalteRelSocket) }
                viewModel(definition = WalletViewModelInitializer())
                viewModel(definition = PaymentViewModelInitializer())
                viewModel { BuySellScreenState() }
                viewModel { SharedViewModel() }
                // The account home's, on the settings store (databaseModule), the extra repository
                // (di.module.AppModules) and the wallet repository (accountWalletModule).
                viewModel { AccountViewModel(get(), get(), get(), get()) }
                // The user repository (logout, name and e-mail, the user's status), on the user API.
                single<app.user.update.FormScreen> {
                    app.user.update.UserRepoImpl(remote.UserApi(), get(), get(), get(), mapper.UserStatusMapper(), get())
                }
                viewModel { BeldeNorViewModel(get()) }
                viewModel { app.profile.statement.SecurityViewModel() }
                // The security page's session state (its destination takes it by koinViewModel).
                viewModel { app.auth.ui.WalletViewModel(get(), get(), get(), get()) }
                single { PortfolioService() }
                // The futures section's (its screens take them by koinViewModel), on the futures
                // API's client (networkModule) and the network monitor.
                single { UserRepository(get()) }
                single { TransactionRepository(get()) }
                single { WalletRepository(get()) }
                single { OrderDetailRepository(get()) }
                viewModel { FutureMasterViewModel(get(), get(), get()) }
                viewModel { FPairVM(FPairRepository(), SocketManager(), get()) }
                viewModel { TransactionViewModel(get()) }
                viewModel { WalletViewModel(get(), get()) }
                viewModel { OrderDetailViewModel(get()) }
                // The order form's: its orders and positions, on the same client.
                single { repository.OrderRepository(get()) }
                single { repository.PositionRepository(get()) }
                viewModel { app.future.buysell.FBuySellViewModel(get(), get(), get()) }
                // The open positions' (close, TP/SL, margin).
                single { repository.TpslRepository(get()) }
                viewModel { app.ui.position.FormScreen(get(), get(), get()) }
            }
            else -> throw IllegalArgumentException("DiModuleLambda has no case $kind")
        }
    }
}
