// Joins of CallbackDispatcher: members its cases call under other names, on the app's and the libraries' classes.
package app.callbacks

import androidx.compose.runtime.MutableState
import app.kyc.screen.KYCUiState
import app.ui.portfolio.CoinLockedBalanceSheet
import app.ui.portfolio.PortfolioCoinBottomSheet
import daterange.DateRange
import feature.future.transactions.TransactionFilterState
import filters.FilterSection
import filtersheet.SectionType
import history.HistoryTab
import jalterel.buysell.QtBuySellUiState
import jalterel.usecase.QtBuySellState
import kyc.HvFlowRequest
import ralrevik.application.data.models.wallet.Coin
import trade.BuySellUiStatus

/** MutableState's value setter, called Java-style. */
internal fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** The KYC flow the user was last sent through (automatic or manual). */
internal val KYCUiState.kycMode: HvFlowRequest? get() = latestLaunchHvFlow

internal val DateRange.from: Long get() = fromDateMillis

internal val DateRange.to: Long get() = toDateMillis

internal val QtBuySellUiState.coinName: String get() = coinCode

internal val QtBuySellUiState.selectedPair: QtBuySellState.PairInfo? get() = pairInfo

/** The order type's name ("market", "limit"), as TradeOrder (BuySellUiStatus) names it. */
internal val BuySellUiStatus.orderType: String get() = value

/** The futures transactions' filter state is the filter of the transaction history tab. */
internal val TransactionFilterState.selectedTab: Int get() = HistoryTab.TransactionHistory.index

internal val TransactionFilterState.pairSection: FilterSection
    get() = FilterSection(pairFilter.key, pairFilter.title, SectionType.Options(multiSelect = true))

/** The order side filter stands as the order type section. */
internal val TransactionFilterState.orderTypeSection: FilterSection
    get() = FilterSection(sideFilter.key, sideFilter.title, SectionType.Options(multiSelect = true))

internal val TransactionFilterState.transactionTypeSection: FilterSection
    get() = FilterSection(transactionTypeFilter.key, transactionTypeFilter.title, SectionType.Options(multiSelect = true))

internal val TransactionFilterState.dateSection: FilterSection
    get() = FilterSection(dateRangeFilter.key, dateRangeFilter.title, SectionType.Range)

/** The locked balance sheet's tag, under the name the portfolio callbacks read. */
internal val CoinLockedBalanceSheet.Companion.TAG: String? get() = tag

/** Opens [coin]'s send or receive screen ([screenType], a ScreenType value). */
internal fun PortfolioCoinBottomSheet.openCoinAction(coin: Coin, screenType: Int) = openSendReceiveScreen(coin, screenType)
