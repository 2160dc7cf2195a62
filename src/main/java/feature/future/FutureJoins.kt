package feature.future

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch
import androidx.compose.runtime.staticCompositionLocalOf
import app.brivavio.nav.MainNavigator
import app.core.Outcome
import app.di4.AnalyticsTracker
import app.repository.FutureAccount
import app.settings.navigation.AppNavigation
import app.ui.bottomsheet.SnackbarType
import app.ui.shimmer.ShimmerState
import core.CurrencyHolder
import feature.future.transactions.TransactionViewModel
import kotlin.coroutines.Continuation

// Joins of the futures container (FuturesApp, FutureMainContent, FutureContent and the screens
// that read the futures app's dependencies).

/** What the futures screens reach through the composition: navigation, analytics, the user's currency, the container's actions. */
val LocalFutureAppDependencies: ProvidableCompositionLocal<FutureState> =
    staticCompositionLocalOf { error("The futures screens run inside FutureMainContainer") }

/** The same local under the names the futures screens read it by. */
val FutureNavigatorKey: ProvidableCompositionLocal<FutureState> get() = LocalFutureAppDependencies
val LocalFutureNavigator: ProvidableCompositionLocal<FutureState> get() = LocalFutureAppDependencies
val LocalAppState: ProvidableCompositionLocal<FutureState> get() = LocalFutureAppDependencies
val AppStateLocal: ProvidableCompositionLocal<FutureState> get() = LocalFutureAppDependencies

/** The futures app's dependencies, built from the container's [state] (whose actions they expose). */
fun FutureAppDependencies(
    oldAppNavigation: AppNavigation,
    mainNav: MainNavigator,
    analyticsPublisher: AnalyticsTracker,
    userConfig: CurrencyHolder,
    state: FutureMainState,
    uiUtils: ShimmerState,
): FutureState = FutureState(oldAppNavigation, mainNav, analyticsPublisher, userConfig, state.containerState, uiUtils)

/** SheetState's shrunk members: c() is isVisible, b() hides the sheet, e() shows it. */
@OptIn(ExperimentalMaterial3Api::class)
internal fun SheetState.c(): Boolean = isVisible

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetState.b() = hide()

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetState.e() = show()

/** Opens or closes the no-internet sheet of [state]. */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun ToggleNoInternetSheetCoroutine(show: Boolean, state: FutureMainState) {
    if (show) state.noInternetSheet.show() else state.noInternetSheet.hide()
}

/** Shows each message of the transactions ([TransactionViewModel]'s repository) through [showMessage] until cancelled. */
suspend fun TransactionMessageHandler(viewModel: TransactionViewModel, showMessage: (String, String, SnackbarType) -> Unit) =
    feature.future.transactions.TransactionMessageHandler(viewModel, showMessage).invoke()

/** The account creation's step on each result: the result goes into [viewModel]'s state. */
class CreateFutureUserAction(
    private val viewModel: FutureMasterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Outcome<String, FutureAccount>) -> Unit {
    override suspend fun invoke(result: Outcome<String, FutureAccount>) = viewModel.applyCreateUserResult(result)
}

/** The pair picker sheet: the futures pairs of [pairVm]; a tap reports the pair's symbol. */
@OptIn(ExperimentalMaterial3Api::class)
@androidx.compose.runtime.Composable
internal fun PairPickerSheet(
    pairVm: com.ralrevik.feature.future.listing.FPairVM,
    visible: Boolean,
    onSelect: (Any?) -> Unit,
    onHide: () -> Unit,
    modifier: androidx.compose.ui.Modifier,
) {
    if (!visible) return
    val pairs = pairVm.pairState.collectAsState().value.pairInfos
    androidx.compose.material3.ModalBottomSheet(onDismissRequest = onHide, modifier = modifier) {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(ralrevik.application.R.string.futures_select_pair),
            modifier = androidx.compose.ui.Modifier.padding(16.dp),
        )
        androidx.compose.foundation.lazy.LazyColumn {
            items(pairs.size) { index ->
                val pair = pairs[index]
                androidx.compose.material3.Text(
                    pair.symbol,
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth().clickable { onSelect(pair.symbol) }.padding(16.dp),
                )
            }
        }
    }
}

/** The no-internet sheet of the futures screen: shown while [sheetState] is (FutureMainContainer shows it offline). */
@OptIn(ExperimentalMaterial3Api::class)
@androidx.compose.runtime.Composable
internal fun NoInternetSheet(sheetState: SheetState, scope: kotlinx.coroutines.CoroutineScope) {
    if (!sheetState.isVisible && sheetState.targetValue == androidx.compose.material3.SheetValue.Hidden) return
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = { scope.launch { sheetState.hide() } }, sheetState = sheetState,
        modifier = androidx.compose.ui.Modifier.testTag("futures_no_internet"),
    ) {
        androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.fillMaxWidth().padding(24.dp)) {
            androidx.compose.material3.Text(
                androidx.compose.ui.res.stringResource(ralrevik.application.R.string.connectivity_no_internet_title),
                style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
            )
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(ralrevik.application.R.string.connectivity_check_connection))
        }
    }
}
