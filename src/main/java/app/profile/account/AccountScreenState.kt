package app.profile.account

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.RefreshablePullState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.components.SnackbarController
import kotlinx.coroutines.CoroutineScope

/**
 * The account home's screen state, made once per composition: the snackbar, the screen's
 * coroutine scope, the scroll, each sheet's state (theme, logout, feature, logging out, status,
 * account level, info, action) and pull to refresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
class AccountScreenState(
    val snackbarController: SnackbarController,
    val scope: CoroutineScope,
    val scrollState: ScrollState,
    val themeSheetState: SheetState,
    val logoutSheetState: SheetState,
    val featureSheetState: SheetState,
    val sheetState: SheetState,
    val statusSheetState: SheetState,
    val detailsSheetState: SheetState,
    val infoSheetState: SheetState,
    val actionSheetState: SheetState,
    pullState: PullToRefreshState,
) {
    /** Pull to refresh with the start/end members the screen drives (the given state, wrapped once). */
    val pullToRefreshState: RefreshablePullState =
        pullState as? RefreshablePullState ?: RefreshablePullState(pullState)

    /** True once the body is scrolled, so the bar above it casts a shadow. */
    val showShadow: State<Boolean> = derivedStateOf { scrollState.value > 0 }

    /** The sheet that shows what the account still has pending (the status sheet), a pending e-mail among it. */
    val pendingEmailSheetState: SheetState get() = statusSheetState

    /** The screen's coroutine scope, as the sheet actions name it. */
    val coroutineScope: CoroutineScope get() = scope

    /** The appearance (theme) sheet. */
    val appearanceSheetState: SheetState get() = themeSheetState

    /** The get-started sheet a guest sees for an account action (the action sheet). */
    val getStartedSheetState: SheetState get() = actionSheetState

    /** The KYC banner sheet (the feature sheet: verify your identity, or contact support). */
    val kycBannerSheetState: SheetState get() = featureSheetState

    /** What reloads the account's data (the screen sets its view model's load); pull to refresh runs it. */
    var accountLoader: suspend () -> Unit = {}

    /** True while [loadAccountData] runs. */
    val isLoadingAccount = mutableStateOf(false)

    /** Reloads the account's data through [accountLoader]. */
    suspend fun loadAccountData() {
        isLoadingAccount.value = true
        try {
            accountLoader()
        } finally {
            isLoadingAccount.value = false
        }
    }
}
