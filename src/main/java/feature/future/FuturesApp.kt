/*
 * Sets up the root composable for the futures feature and a thin wrapper that calls it with a
 * default currency holder. The root resolves three view models through Koin and builds a
 * FutureMainState from a remembered coroutine scope, a snackbar controller and two bottom sheet
 * states. It also creates a navigator over a fresh nav controller. Effects keyed on fields of the
 * master view model's UI state drive coach marks, the no-internet sheet, transaction reloads and
 * the pair socket flag. Its dependencies are then published through LocalFutureAppDependencies and
 * the content is rendered inside the theme.
 */
package feature.future

import app.di4.AnalyticsTracker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.rememberNavController
import com.ralrevik.feature.future.listing.FPairVM
import app.settings.navigation.AppNavigation
import core.CurrencyHolder
import app.ui.bottomsheet.SnackbarType as ZToastType
import feature.future.transactions.TransactionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.brivavio.nav.MainNavigator
import org.koin.androidx.compose.koinViewModel
import app.components.rememberSnackbarController as rememberAppSnackbarState
import theme.ThemeProvider
import theme.UiTheme
import app.ui.shimmer.rememberShimmerState as rememberUiUtils
import kotlin.time.Duration.Companion.milliseconds

/**
 * The default state is built with composition-scoped remembers inside the parameter list.
 * deeplinkData follows defaulted parameters, so callers pass it by name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FutureMainContainer(
  uiTheme: UiTheme, oldAppNavigation: AppNavigation, analyticsPublisher: AnalyticsTracker,
  userConfig: CurrencyHolder, modifier: Modifier = Modifier,
  screenVm: FutureMasterViewModel = koinViewModel(),
  pairVm: FPairVM = koinViewModel(),
  transactionVm: TransactionViewModel = koinViewModel(),
  state: FutureMainState = run {
    val scope = rememberCoroutineScope()
    val snackbarHostState = rememberAppSnackbarState()
    val noInternetSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val secondSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The state object is rebuilt whenever the scope, snackbar controller or noInternetSheet
    // instance changes.
    remember(scope, snackbarHostState, noInternetSheet) {
      FutureMainState(scope, snackbarHostState, noInternetSheet, secondSheet)
    }
  },
  deeplinkData: String
) {
  val navHostController = rememberNavController()
  // The navigator is rebuilt only when the nav controller changes; oldAppNavigation is not a key.
  val mainNav = remember(navHostController) { MainNavigator(navHostController, oldAppNavigation ) }
  // Because of collectAsState, every read of uiState.value below subscribes this composition to
  // the view model's flow.
  val uiState = screenVm.uiState.collectAsState()

  // pairVm observes the current lifecycle owner until this composable leaves the composition.
  observeLifecycle(observer = pairVm, lifecycle = LocalLifecycleOwner.current.lifecycle)
  // An empty string skips navigation. Any exception from navigate is caught and printed, so an
  // unknown route does not end the composition.
  LaunchedEffect(deeplinkData) {
    if (deeplinkData.isNotEmpty()) {
      Logger.log("Deeplink detected : $deeplinkData")
      try {
        mainNav.navController.navigate(deeplinkData)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  // After isLoading changes, this waits 150 ms and then rereads the latest value. If isLoading
  // flips again during the wait, the effect is cancelled and restarted.
  LaunchedEffect(uiState.value.isLoading) {
    delay(150.milliseconds)
    if (!uiState.value.isLoading) {
      if (uiState.value.hasCoachMarks) {
        state.coachMarksVisible.value = true
      } else {
        screenVm.dismissCoachMarks()
      }
    }
  }

  // showCoachMarks runs only when coach marks are not yet visible, are pending, and loading is
  // still true.
  LaunchedEffect(uiState.value.coachMarksPending, state.coachMarksVisible.value, uiState.value.isLoading) {
    if (!state.coachMarksVisible.value && uiState.value.coachMarksPending && uiState.value.isLoading) {
      state.showCoachMarks()
    }
  }


  // The toggle is launched on state.scope rather than the effect's scope, so a later connectivity
  // change does not cancel it midway.
  LaunchedEffect(uiState.value.isConnected) {
    state.isInitialized = uiState.value.isConnected
    if (uiState.value.isConnected) {
      if (state.noInternetSheet.c()) {
        state.scope.launch {
          ToggleNoInternetSheetCoroutine(false,state)
        }
      }
    }
  }


  // This reloads whenever the user becomes non-null or changes to a different non-null value.
  LaunchedEffect(uiState.value.user) {
    if (uiState.value.user != null) {
      transactionVm.reload(isManualSync = true)
    }
  }

  // This has the same key as the effect above, so both run on every connectivity change.
  LaunchedEffect(uiState.value.isConnected) {
    if (uiState.value.isConnected) state.noInternetSheet.b() else state.noInternetSheet.e()
  }

  LaunchedEffect(uiState.value.user) {
    // The socket flag follows whether a user is present.
    pairVm.userSocketEnabled = uiState.value.user != null
  }
  // Keyed on the view model, so the handler starts once per instance. It runs in the effect's
  // scope, so it stops when this composition leaves and starts again when it re-enters.
  LaunchedEffect(transactionVm) {
    // This adapts showToast to a three-argument callback, always passing true as the last
    // argument.
    val showMessage = { message: String, icon: String, type: ZToastType ->
      state.showToast(message, icon, type, true)
    }
    // The handler is a child of the effect's scope running on the IO dispatcher, so it is
    // cancelled along with the effect.
    launch(Dispatchers.IO) {
      TransactionMessageHandler(transactionVm, showMessage)
    }
  }



  ThemeProvider(uiTheme) {
    val uiUtils = rememberUiUtils()
    CompositionLocalProvider(
      LocalFutureAppDependencies provides FutureAppDependencies(
        oldAppNavigation, mainNav, analyticsPublisher, userConfig, state, uiUtils
      )
    ) {
      // The returned composable is invoked directly with the current composer and a changed mask
      // of 0.
      FutureMainContent(
        modifier = modifier, screenVm = state, masterVm = screenVm,
        analyticsPublisher = analyticsPublisher,
        pairVm = pairVm, pairState = uiState,
        transactionVm = transactionVm
      ).invoke(currentComposer, 0)
    }
  }
}


/**
 * The view models and state fall back to their Koin and remembered defaults.
 */
@Composable
fun FutureMainContainerWithDeeplink(
  uiTheme: UiTheme, oldAppNavigation: AppNavigation, analyticsPublisher: AnalyticsTracker,
  userConfig: CurrencyHolder = CurrencyHolder.DEFAULT,
  deeplinkData: String
) {

  // Call the FutureMainContainer to handle the actual logic
  FutureMainContainer(uiTheme = uiTheme, oldAppNavigation = oldAppNavigation,
        analyticsPublisher = analyticsPublisher, userConfig,

        deeplinkData = deeplinkData)
}

// Registers the observer on the lifecycle and removes it again when the effect is disposed.
@Composable
fun <LO : LifecycleObserver> observeLifecycle(observer: LO, lifecycle: Lifecycle) {
  // Keyed on the lifecycle only, so a new lifecycle removes the observer from the old one first.
  // Passing a different observer alone does not re-register.
  DisposableEffect(lifecycle) {
    lifecycle.addObserver(observer)
    onDispose { lifecycle.removeObserver(observer) }
  }
}
