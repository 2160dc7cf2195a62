package app.profile.account

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.LocalAppData as LocalThemeState
import app.profile.LogoutSheet
import app.profile.appearance.AccountLevelSheet
import app.profile.appearance.AppearanceSheet
import app.profile.status.AccountStatusSheet
import app.settings.ScreenTopBar
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorUiState
import app.ui.actions.BeldeNorViewModel
import app.ui.bottomsheet.RefreshableContent
import app.ui.bottomsheet.SnackbarType
import theme.UiTheme
import app.ui.info.InfoSheet
import app.ui.bottomsheet.ActionSurface
import app.components.rememberSnackbarController
import app.ui.sheet2.FeatureSheet
import app.ui.sheet2.LoadingSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ralrevik.application.R

/**
 * Collects both view models' state flows with lifecycle awareness, so collection pauses while the
 * screen is not at least started. It then hands the current values to AccountContainer, with
 * view-model methods bound as callbacks. The refresh callback passes handleNav into
 * beldeNorViewModel.refresh, so the refresh can trigger navigation itself.
 */
@Composable
fun AccountScreen(
    viewModel: AccountViewModel,
    beldeNorViewModel: BeldeNorViewModel,
    handleNav: (AccountNavEvent) -> Unit,
    modifier: Modifier = Modifier,
    screenState: AccountScreenState = rememberAccountScreenState()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val beldeNorState by beldeNorViewModel.state.collectAsStateWithLifecycle()

    AccountContainer(
        uiState = uiState,
        beldeNorUiState = beldeNorState,
        screenState = screenState,
        onThemeUpdate = viewModel::updateUiTheme,
        clearError = viewModel::clearError,
        performLogout = viewModel::performLogout,
        onRefresh = { beldeNorViewModel.refresh(handleNav) },
        handleNav = handleNav,
        modifier = modifier
    )
}

/**
 * Turns uiState flags into one-off UI actions through LaunchedEffect blocks keyed on single
 * fields. Each effect restarts only when its key changes, and cancels the previous run when that
 * happens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountContainer(
    uiState: HomeUiState,
    beldeNorUiState: BeldeNorUiState,
    screenState: AccountScreenState,
    onThemeUpdate: (UiTheme) -> Unit,
    clearError: () -> Unit,
    performLogout: () -> Unit,
    onRefresh: () -> Unit,
    handleNav: (AccountNavEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Resolved during composition, because stringResource is composable and cannot be called
    // inside the LaunchedEffect coroutine below.
    val snackbarTitle = stringResource(R.string.something_went_wrong)

    // Errors are shown only while a session is active; otherwise the message is left in place and
    // not cleared. After the snackbar call and a 500 ms pause, clearError changes the key. The
    // effect then restarts, finds an empty message and does nothing.
    LaunchedEffect(uiState.errorMessage) {
        if (!uiState.errorMessage.isNullOrEmpty() && uiState.isActiveSession) {
            screenState.snackbarController.show(
                title = snackbarTitle,
                subtitle = uiState.errorMessage ?: "",
                type = SnackbarType.Error
            )
            // If errorMessage changes during this pause, the effect is cancelled and clearError is
            // skipped for the old message. The new message starts its own run.
            delay(500)
            clearError()
        }
    }

    // On a successful logout, the success snackbar is shown first. After 300 ms, the Logout event
    // is sent, so navigation happens only after the snackbar call has returned.
    LaunchedEffect(uiState.isLogoutSuccess) {
        if (uiState.isLogoutSuccess) {
            screenState.snackbarController.show(
                "Logout Successfully",
                "You've been logout successfully",
                SnackbarType.Success,
                false
            )
            delay(300)
            handleNav(AccountNavEvent.Logout)
        }
    }

    // Mirrors isLoggingOut onto the loading sheet. hide() is called only when the sheet is
    // visible, so a false value at first composition leaves a hidden sheet alone.
    LaunchedEffect(uiState.isLoggingOut) {
        if (uiState.isLoggingOut) screenState.sheetState.show() else if (screenState.sheetState.isVisible) screenState.sheetState.hide()
    }

    // The top bar's refresh control is shown only with an active session. Its isRefreshing comes
    // from the same pullToRefreshState that the pull gesture uses.
    ActionSurface(
        modifier = modifier,
        snackbarHost = screenState.snackbarController,
        topBar = {
          ScreenTopBar(
            onNavUp = {
              handleNav(
                AccountNavEvent.Back
              )
            },
            onRefresh = {
              screenState.pullToRefreshState.startRefresh()
              onRefresh()
            },
            isRefreshing = screenState.pullToRefreshState.isRefreshing,
            showRefresh = uiState.isActiveSession
          )
        }
    ) { padding ->
        // Pull-to-refresh stays disabled without an active session
        val pullToRefreshState = if (uiState.isActiveSession) {
            // The shared state is used only while a session is active. Otherwise a separate
            // remembered state, whose enabled lambda returns false, is used.
            screenState.pullToRefreshState
        } else {
            rememberPullToRefreshState(enabled = { false })
        }

        // The top bar and this pull gesture both call startRefresh on screenState's state and then
        // onRefresh. Either trigger therefore shows up in the shared isRefreshing flag.
        RefreshableContent(
            onRefresh = {
                screenState.pullToRefreshState.startRefresh()
                onRefresh()
            },
            modifier = Modifier.padding(padding),
            enabled = true,
            state = pullToRefreshState
        ) {
            // AccountBody receives the same screenState that holds the states of the sheets
            // declared below.
            AccountBody(screenState, uiState, beldeNorUiState, handleNav)
        }

        // The current theme is read from the composition local imported as LocalThemeState. A
        // selection goes to onThemeUpdate, which is viewModel.updateUiTheme.
        AppearanceSheet(
            uiTheme = LocalThemeState.current.uiTheme,
            onSelect = onThemeUpdate,
            sheetState = screenState.themeSheetState
        )

        // The confirm sheet's hide is launched in the screen scope and is not awaited, so
        // performLogout runs at once. The resulting isLoggingOut flag then opens the LoadingSheet
        // through the effect above.
        LogoutSheet(
            onLogout = {
                screenState.scope.launch { screenState.logoutSheetState.hide() }
                performLogout()
            },
            sheetState = screenState.logoutSheetState
        )

        // The primary action leads to identity verification and the secondary action to support.
        FeatureSheet(
            sheetState = screenState.featureSheetState,
            onPrimaryClick = { handleNav(AccountNavEvent.VerifyIdentityNavEvent) },
            onSecondaryClick = { handleNav(AccountNavEvent.SupportNavEvent) },
            featureName = "this feature"
        )

        // Uses the sheetState that the isLoggingOut effect shows and hides.
        LoadingSheet(
            sheetState = screenState.sheetState,
            message = stringResource(R.string.logging_out)
        )

        // Copied into local vals so the null checks below smart-cast to non-null types.
        val userAccount = uiState.userAccount
        val userInfo = uiState.userInfo
        val bankInfo = uiState.bankInfo
        // The status sheet is composed only when account, user info and bank info are all present.
        // Reasons fall back to an empty list when details or its reasons are null.
        if (userAccount != null && userInfo != null && bankInfo != null) {
            AccountStatusSheet(
                sheetState = screenState.statusSheetState,
                status = userAccount.status,
                verificationStatus = userInfo.verificationStatus,
                bankStatus = bankInfo.bankStatus,
                handleNav = handleNav,
                reasons = userAccount.details?.reasons ?: emptyList()
            )
        }

        // The level sheet needs only the account. onNavigate launches the hide without waiting,
        // then calls handleNav right away.
        if (userAccount != null) {
            AccountLevelSheet(
                status = userAccount.status,
                isEligible = userAccount.isEligible(),
                tier = userAccount.tier,
                isEnabled = userAccount.isEnabled,
                sheetState = screenState.detailsSheetState,
                onNavigate = { event ->
                    screenState.scope.launch { screenState.detailsSheetState.hide() }
                    handleNav(event)
                }
            )
        }

        // Dismissal only hides the sheet, in the screen's coroutine scope.
        InfoSheet(
            sheetState = screenState.infoSheetState,
            onDismiss = {
                screenState.scope.launch { screenState.infoSheetState.hide() }
            }
        )
    }
}

/**
 * Creates each state holder through its own remember call; all eight sheet states skip the
 * partially expanded position, so they open fully. The scope from rememberCoroutineScope is tied
 * to this composition, so launches made through it are cancelled when the screen leaves
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun rememberAccountScreenState(): AccountScreenState {
    val snackbarController = rememberSnackbarController()
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val themeSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val logoutSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val featureSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val statusSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val detailsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val infoSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val actionSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val pullToRefreshState = rememberPullToRefreshState()
    // Keyed on all twelve holders, each of them already remembered. The same AccountScreenState
    // instance is therefore returned across recompositions and is rebuilt only if one of those
    // instances is replaced.
    return remember(
        snackbarController,
        scope,
        scrollState,
        themeSheetState,
        logoutSheetState,
        featureSheetState,
        sheetState,
        statusSheetState,
        detailsSheetState,
        infoSheetState,
        actionSheetState,
        pullToRefreshState
    ) {
        AccountScreenState(
            snackbarController,
            scope,
            scrollState,
            themeSheetState,
            logoutSheetState,
            featureSheetState,
            sheetState,
            statusSheetState,
            detailsSheetState,
            infoSheetState,
            actionSheetState,
            pullToRefreshState
        )
    }
}
