package app.db.entity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.di4.AnalyticsTracker
import app.kyc.occupation.OccupationFundsFragment
import app.settings.navigation.SettingsNavigator
import app.telemetry.DecimalUtils
import app.ui.portfolio.AccountUiState
import app.ui.portfolio.PortfolioFragment
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.Severity
import org.koin.android.ext.android.inject
import prefs.PreferenceStore
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem
import java.math.BigDecimal

/*
 * Joins of the merged lambda FormScreen (this package) to the served libraries: members it calls in
 * their lowered call shape or under their shrunk names.
 */

/** The lowest severity the logger writes. */
internal fun LoggerConfig.minLevel(): Severity = minSeverity

/** RowScope's Modifier.weight in its lowered call shape (the modifier as first argument). */
internal fun RowScope.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }

/** SoftwareKeyboardController.hide under its shrunk name. */
internal fun SoftwareKeyboardController.b() = hide()

/** DrawTransform.clipRect with the clip operation as its int value (0 difference, 1 intersect). */
internal fun DrawTransform.clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) =
    clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)

/** The settings graph's host, as the lambda names the navigator's controller. */
internal val SettingsNavigator.navHost: NavHostController get() = navController

/** The chart screen's analytics publisher, resolved from Koin when first used. */
internal val QTChartScreenActivity.analyticsLazy: Lazy<AnalyticsTracker>
    get() = inject<AnalyticsTracker>()

/** The quick-trade pair the chart screen shows. */
internal val QTChartScreenActivity.instantPair
    get() = tradePair

/** Picks the occupation named [name] from the loaded options, as a pick in the list would. */
internal fun OccupationFundsFragment.selectOccupation(name: String) {
    occupationList.firstOrNull { it.occupation == name }?.let { onOccupationSelected(it) }
}

/** Redraws the occupation and funds fields for the current choices. */
internal fun OccupationFundsFragment.refreshState() = updateViewState()

/** FragmentManager.findFragmentByTag under its shrunk name. */
internal fun FragmentManager.C(tag: String?) = findFragmentByTag(tag)

/** The portfolio's view model, shared with the activity (the one the fragment's pages refresh). */
internal val PortfolioFragment.portfolioViewModel: AccountUiState
    get() = ViewModelProvider(requireActivity())[AccountUiState::class.java]

/**
 * Shows in the header what [coins] are worth at their live [prices] (by coin symbol), or at their
 * last traded price for a coin without one; the value stays masked while portfolio values are hidden.
 */
internal fun PortfolioFragment.showBalanceSummary(prices: Map<String, PortfolioCoinItem.PriceData>, coins: List<PortfolioCoinItem>) {
    val total = coins.fold(BigDecimal.ZERO) { sum, coin ->
        val rate = prices[coin.coinCurrencyName]?.rate?.takeIf { it.signum() != 0 } ?: coin.ltp
        sum + coin.coinBalance.multiply(rate)
    }
    if (!PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES")) {
        fragmentPortfolioBinding.layoutHeader.tvHeaderMainValue.text = DecimalUtils.formatCurrency(total.toPlainString(), 2, true)
    }
}
