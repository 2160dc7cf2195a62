/*
 * Bundles seven no-argument callbacks into one Function0: caseIndex picks the branch, and first,
 * second and third hold that branch's values, cast on every call. The branches hide a sheet before
 * buying again, refresh futures data and the socket, hand a pair action to runWhenReady, start
 * KYC, route account navigation events, request notification permission or open settings, and
 * report scroll direction. Coroutine work is launched on the given scopes without being awaited,
 * so invoke returns before that work finishes. Only the last branch returns a value, a Boolean;
 * the others return Unit.
 */
package app.ui.cyravio

import Cj.*
import app.futures.ui.ActionCallback as PairActionLambda
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.common.hasPostNotificationPermission
import app.future.buysell.FBuySellViewModel
import app.future.buysell.ReloadDataCoroutine
import kyc.HvFlowRequest as KycFlowType
import app.kyc.screen.KycScreenState
import app.kyc.screen.KycUiState
import app.profile.account.AccountScreenState
import app.profile.account.ShowAlertCoroutine
import app.profile.account.ShowAppearanceSheetCoroutine
import app.profile.account.ShowSheetCoroutine
import app.settings.navigation.AccountNavEvent
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.FutureState
import feature.future.pairdetail.PairScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SheetState
import kotlinx.coroutines.Dispatchers

class SheetActionCallback(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val scope = first as CoroutineScope
                val onBuyAgain = second as () -> Unit
                val sheetState = third as SheetState
                // onBuyAgain runs right after the hide is launched and does not wait for the sheet
                // to finish hiding.
                scope.launch(block = HideSheetCoroutine(sheetState, null))
                onBuyAgain()
                Unit
            }
            1 -> {
                val masterVm = first as FutureMasterViewModel
                val pairDetailModel = second as FPairVM
                val viewModel = third as FBuySellViewModel
                // refreshData and reconnectPublicSocket are called directly in this order; only
                // the buy-sell reload is launched on the view model's scope.
                masterVm.refreshData()
                pairDetailModel.reconnectPublicSocket()
                viewModel.viewModelScope.launch(Dispatchers.c, block = ReloadDataCoroutine(viewModel, null))
                Unit
            }
            2 -> {
                val appState = first as FutureState
                val pairVm = second as FPairVM
                // pairScreenState may be null and is passed on unchanged.
                val pairScreenState = third as PairScreenState?
                appState.mainAction.runWhenReady(PairActionLambda(4, pairVm, pairScreenState))
                Unit
            }
            3 -> {
                val screenState = first as KycScreenState
                val launchHvKyc = second as (Boolean) -> Unit
                val uiState = third as KycUiState
                // The sheet is hidden before KYC starts. launchHvKyc gets true only when data is
                // present and its flowType is Auto; null data gives false.
                screenState.setSheetVisible(false)
                val data = uiState.data
                launchHvKyc(data?.flowType == KycFlowType.Auto)
                Unit
            }
            4 -> {
                val action = first as AccountNavEvent
                val screenState = second as AccountScreenState
                val handleNav = third as (AccountNavEvent) -> Unit
                // The three sheet and alert events are handled here by launching a coroutine on
                // the screen's scope; every other event goes to handleNav.
                if (action == AccountNavEvent.OpenAppearanceNavEvent) {
                    screenState.coroutineScope.launch(block = ShowAppearanceSheetCoroutine(screenState, null))
                } else if (action == AccountNavEvent.ShowSheetNavEvent) {
                    screenState.coroutineScope.launch(block = ShowSheetCoroutine(screenState, null))
                } else if (action == AccountNavEvent.ShowAlertNavEvent) {
                    val showAlert = ShowAlertCoroutine(screenState, null)
                    screenState.coroutineScope.launch(block = showAlert)
                } else {
                    handleNav(action)
                }
                Unit
            }
            5 -> {
                val context = first as Context
                val settingLauncher = second as ActivityResultLauncher<Intent>
                val permissionLauncher = third as ActivityResultLauncher<String>
                // context must be an Activity, or this cast throws.
                val activity = context as Activity
                // Ask for the notification permission, otherwise open the app's notification settings.
                if (!hasPostNotificationPermission(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    settingLauncher.launch(intent)
                }
                Unit
            }
            else -> {
                val listState = first as LazyListState
                val previousIndex = second as MutableState<Int>
                val previousScrollOffset = third as MutableState<Int>
                // Scrolling up when the first visible item moved back, or within the same item the offset shrank.
                val isScrollingUp = if (previousIndex.value != listState.firstVisibleItemIndex) {
                    previousIndex.value > listState.firstVisibleItemIndex
                } else {
                    previousScrollOffset.value >= listState.firstVisibleItemScrollOffset
                }
                // The position is saved only after the comparison, so the next call compares
                // against this one.
                previousIndex.value = listState.firstVisibleItemIndex
                previousScrollOffset.value = listState.firstVisibleItemScrollOffset
                isScrollingUp
            }
        }
    }
}
