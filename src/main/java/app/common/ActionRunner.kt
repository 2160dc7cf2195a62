/*
 * Collects small Android helpers that are used together: a single callback object that runs one of
 * seventeen screen actions chosen by an integer kind. Each call site builds an ActionRunner with a
 * kind and two arguments, and invoke casts those arguments to the types that kind expects. A
 * mismatched pair fails with a cast exception only when the callback is invoked, not when it is
 * built. Only kind 3 returns a real value. Every other kind runs side effects and returns Unit so
 * that the class still satisfies its () -> Any signature.
 */
package app.common

import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.futures.ui.FutureMainState
import app.futures.ui.HelpViewModel
import app.profile.account.AccountScreenState
import app.webview.WebViewHolder
import chart.ChartSettings
import com.ralrevik.feature.future.listing.FPairVM
import datepicker.DatePickerState
import feature.future.FutureMainContainerState
import feature.future.FutureMasterViewModel
import filtersheet.FilterSheetState
import instanthome.InstantHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.ShimmerLayout
import app.brivavio.PairState
import jalterel.buysell.QtBuySellUiState
import app.ui.shimmer.ShimmerState
import me.SortingOptions
import status.BankStatus
import theme.UiTheme
import trade.nav.NavEvent
import transactions.TransactionFilters

// Shared callback body for several screens; kind selects the action and the meaning of first and second.
internal class ActionRunner(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any {
    /**
     * Dispatches on kind. Kinds 0 to 15 each have their own branch, and any other value, including
     * negatives, falls through to the chart-settings branch.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val connectivityManager = first as ConnectivityManager
                val callback = second as ConnectivityNetworkMonitor.NetworkAvailabilityCallback
                // Removes a NetworkAvailabilityCallback that was registered earlier, so the
                // monitor's set of networks stops receiving updates.
                connectivityManager.unregisterNetworkCallback(callback)
                Unit
            }

            1 -> {
                val option = first as SortingOptions.Option
                val selected = second as MutableState<SortingOptions.Option?>
                selected.value = option
                Unit
            }

            2 -> {
                val viewModel = first as HelpViewModel
                val transaction = second as MutableState<Unit>
                viewModel.refresh()
                // Writes Unit into the state after the refresh call, so that readers of the state
                // are notified once for each invocation.
                transaction.value = Unit
                Unit
            }

            3 -> {
                val viewModel = first as HelpViewModel
                val transactionFilters = second as TransactionFilters
                // This is the only branch that yields a new object instead of Unit. It combines
                // the view model's current state with the given filters.
                FutureMainState(viewModel.state, transactionFilters)
            }

            4 -> {
                val container = first as FutureMainContainerState
                val onTransferFund = second as () -> Unit
                // Both flags are cleared before the transfer callback runs, so the callback
                // already sees the transfer flow and coach marks turned off.
                container.shouldShowTransferFundFlow = false
                container.shouldShowCoachMarks.value = false
                onTransferFund()
                Unit
            }

            5 -> {
                val masterViewModel = first as FutureMasterViewModel
                val container = second as FutureMainContainerState
                // The refresh is launched on the IO dispatcher and is not awaited. The coach-mark
                // coroutine on the next line runs alongside it, and invoke returns before either
                // one finishes.
                masterViewModel.viewModelScope.launch(Dispatchers.IO) {
                    masterViewModel.refreshData()
                }
                container.scope.launch { container.hideCoachMarksCoroutine() }
                Unit
            }

            6 -> {
                val pairState = first as PairState
                val onSellShort = second as (String) -> Unit
                // Does nothing when there is no pair info or no symbol, so onSellShort is called
                // only with a non-null symbol.
                pairState.pairInfo()?.symbol?.let(onSellShort)
                Unit
            }

            7 -> {
                val holder = first as WebViewHolder
                val url = second as String
                holder.loadUrl(url)
                Unit
            }

            8 -> {
                val masterViewModel = first as FutureMasterViewModel
                val pairVm = second as FPairVM
                // Unlike kind 5, this refresh runs directly on the caller's thread and finishes
                // before the socket reconnect starts.
                masterViewModel.refreshData()
                pairVm.reconnectPublicSocket()
                Unit
            }

            9 -> {
                val onRefresh = first as () -> Unit
                val state = second as AccountScreenState
                onRefresh()
                // The caller's refresh runs synchronously first. The account reload is then
                // launched on IO in the state's own scope.
                state.scope.launch(Dispatchers.IO) { state.loadAccountData() }
                Unit
            }

            10 -> {
                val onClick = first as (String) -> Unit
                val url = second as String
                onClick(url)
                Unit
            }

            11 -> {
                val onModeChange = first as (UiTheme) -> Unit
                val selectedTheme = second as MutableState<UiTheme>
                // Passes the theme currently held in the state. It does not take a new value.
                onModeChange(selectedTheme.value)
                Unit
            }

            12 -> {
                val uiState = first as QtBuySellUiState
                val handleNav = second as (NavEvent) -> Unit
                // Without user info the deposit flow is taken as well.
                if (uiState.userInfo?.kycStatus is BankStatus.Verified || uiState.userInfo == null) {
                    handleNav(NavEvent.DepositEvent)
                } else handleNav(NavEvent.Other)
                Unit
            }

            13 -> {
                val filterSheetState = first as FilterSheetState
                val onReset = second as () -> Unit
                // The reset is launched without waiting, so onReset runs before the sheet has
                // finished resetting.
                filterSheetState.scope.launch { filterSheetState.resetFilterSheet() }
                onReset()
                Unit
            }

            14 -> {
                val dateState = first as DatePickerState
                val onDismissRequest = second as () -> Unit
                // Clears the selection before dismissing, so the picker does not keep a stale date
                // the next time it is shown.
                dateState.selected.value = null
                onDismissRequest()
                Unit
            }

            15 -> {
                val shimmerState = first as ShimmerState
                val onReset = second as () -> Unit
                shimmerState.shimmer.value = ShimmerLayout.Default
                onReset()
                Unit
            }

            else -> {
                val instantHome = first as InstantHomeFragment
                val onApply = second as (ChartSettings) -> Unit
                // onApply is skipped entirely while no chart settings are set.
                if (instantHome.chartSettings.value != null) {
                    onApply(instantHome.chartSettings.value!!)
                }
                Unit
            }
        }
    }
}
