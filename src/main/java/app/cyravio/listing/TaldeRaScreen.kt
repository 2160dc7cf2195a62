/*
 * Builds the listing screen from a view model. It collects the view model's two pack state flows
 * with lifecycle awareness and starts loading once per view model. It then remembers the pager,
 * three modal sheet states and two list states in one TaldeRaScreenState and passes everything to
 * TaldeRaScreenContent. User events come back as lambdas that write to the view model's state
 * flows directly and then call view model methods or launch work in viewModelScope.
 */
package app.cyravio.listing

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.ralrevik.cyravio.listing.CryptoConfig
import com.ralrevik.cyravio.listing.state.AllPackUiState
import com.ralrevik.cyravio.listing.state.MyPackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.settings.navigation.AppNavigation
import packs.MyPackItem
import packs.PackItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaldeRaScreen(
    viewModel: TaldeRaViewModel,
    mainNav: AppNavigation,
    navigateToPackDetail: (PackItem) -> Unit,
    navigateToOrder: (MyPackItem) -> Unit,
    navigateToTransactions: () -> Unit,
    openAllPacks: Boolean,
    modifier: Modifier = Modifier
) {
    val allPackUiState: StateFlow<AllPackUiState> = viewModel.allPackState
    // Collection pauses while the lifecycle is below STARTED, and each new value triggers a
    // recomposition.
    val allPackState by allPackUiState.collectAsStateWithLifecycle()

    val myPackUiState: StateFlow<MyPackUiState> = viewModel.myPackState
    val myPackState by myPackUiState.collectAsStateWithLifecycle()

    // Keyed on the view model, this runs on first composition and again only if a different view
    // model is passed, calling init before loadMyPacks.
    LaunchedEffect(viewModel) {
        viewModel.init()
        viewModel.loadMyPacks()
    }

    // Starts on the second page when the flag is set
    val pagerState = rememberPagerState(initialPage = if (openAllPacks) 1 else 0, pageCount = { 2 })

    // This scope is cancelled when the screen leaves composition, and it is handed to the screen
    // state for UI actions.
    val uiScope = rememberCoroutineScope()
    // With partial expansion skipped, these sheets move straight between hidden and expanded.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val filterSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val allPackListState = rememberLazyListState()
    val myPackListState = rememberLazyListState()
    val coachMarkState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The remembered states keep their identity across recompositions, so the holder is normally
    // built once and rebuilt only if a key object changes.
    val screenState = remember(
        pagerState,
        uiScope,
        bottomSheetState,
        filterSheetState,
        allPackListState,
        myPackListState,
        coachMarkState,
    ) {
        TaldeRaScreenState(
            coroutineScope = uiScope,
            pagerState = pagerState,
            bottomSheetState = bottomSheetState,
            filterSheetState = filterSheetState,
            allPackListState = allPackListState,
            myPackListState = myPackListState,
            coachMarkState = coachMarkState,
        )
    }

    val config = CryptoConfig

    TaldeRaScreenContent(
        screenState = screenState,
        allPackUiModel = allPackState,
        myPackUiModel = myPackState,
        isConnected = viewModel.isOnline.collectAsStateWithLifecycle().value,
        mainNav = mainNav,
        onPackItemClicked = navigateToPackDetail,
        onOrderItemClicked = navigateToOrder,
        navigateToTransactionHistory = navigateToTransactions,
        onRetryAllPacks = viewModel::loadAllPacks,
        onRetryMyPacks = viewModel::loadMyPacks,
        onSortOptionChange = { filterOption ->
            config.setApplied(true)
            viewModel.allPackState.update {
                // The filter and the loading flag are shown at once, and config records the filter
                // before loadAllPacks runs.
                it.copy(
                    filterOption = filterOption,
                    isLoading = true,
                )
            }
            config.setSelectedFilter(filterOption)
            viewModel.loadAllPacks()
        },
        onAmountVisibilityToggle = { isVisible ->
            viewModel.myPackState.update {
                // Only the newest toggle's update survives: toggling on then off cancels the first
                // job, leaving updateMyPoint running with false, on IO in viewModelScope.
                it.copy(
                    isAmountVisible = isVisible,
                )
            }

            viewModel.amountJob?.cancel()
            viewModel.amountJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                updateMyPoint(viewModel, isVisible)
            }
        },
        onDismissCoachmark = {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The flag is written in viewModelScope, not uiScope, so it still completes if the
                // screen leaves composition.
                viewModel.config.setCoachMarkShown(true)
            }
        },
        modifier = modifier,
    )
}
