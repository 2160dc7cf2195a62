package feature.future

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.di4.AnalyticsTracker
import app.settings.navigation.AppNavigation
import com.ralrevik.feature.future.listing.FPairVM
import core.CurrencyHolder
import feature.future.transactions.TransactionViewModel
import org.koin.androidx.compose.koinViewModel
import theme.UiTheme

/**
 * [FutureMainContainer] in its lowered call shape (ScreenLambdaWrapper kind 0): a set bit of
 * [default] takes that argument's default (bit 4 modifier, 5 to 7 the view models from Koin, 8 the
 * container's own state); a null [state] also takes the default.
 */
@JvmName("FutureMainContainerLowered")
fun FutureMainContainer(
    uiTheme: UiTheme, oldAppNavigation: AppNavigation, analyticsPublisher: AnalyticsTracker, userConfig: CurrencyHolder,
    modifier: Modifier, screenVm: FutureMasterViewModel, pairVm: FPairVM, transactionVm: TransactionViewModel,
    state: FutureMainState?, deeplinkData: String, composer: Composer, changed: Int, default: Int,
) = composer.composeOn {
    val m = if (default and 16 != 0) Modifier else modifier
    val master = if (default and 32 != 0) koinViewModel<FutureMasterViewModel>() else screenVm
    val pairs = if (default and 64 != 0) koinViewModel<FPairVM>() else pairVm
    val transactions = if (default and 128 != 0) koinViewModel<TransactionViewModel>() else transactionVm
    if (default and 256 != 0 || state == null) {
        FutureMainContainer(uiTheme, oldAppNavigation, analyticsPublisher, userConfig, m, master, pairs, transactions, deeplinkData = deeplinkData)
    } else {
        FutureMainContainer(uiTheme, oldAppNavigation, analyticsPublisher, userConfig, m, master, pairs, transactions, state, deeplinkData)
    }
}

/** [FutureMainContainerWithDeeplink] in its lowered call shape (UiLambdaWrapper selector 0): bit 3 of [default] or a null [userConfig] takes the default settings. */
@JvmName("FutureMainContainerWithDeeplinkLowered")
fun FutureMainContainerWithDeeplink(
    uiTheme: UiTheme, oldAppNavigation: AppNavigation, analyticsPublisher: AnalyticsTracker, userConfig: CurrencyHolder?,
    deeplinkData: String, composer: Composer, changed: Int, default: Int,
) = composer.composeOn {
    val config = if (default and 8 != 0 || userConfig == null) CurrencyHolder.DEFAULT else userConfig
    FutureMainContainerWithDeeplink(uiTheme, oldAppNavigation, analyticsPublisher, config, deeplinkData)
}
