package app.ui.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.mutableStateOf
import app.components.SnackbarController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The futures wallet screen's state (FWalletScreen builds it once): its scope, the transfer sheet
 * ([bottomSheetState]), the history list, the snackbar and the loading sheet, whether the history
 * filters and the loading sheet show, and the pending hide of the loading sheet ([loadingJob]).
 */
@OptIn(ExperimentalMaterial3Api::class)
class FWalletScreenState(
    val scope: CoroutineScope,
    val bottomSheetState: SheetState,
    val listState: LazyListState,
    val snackbarState: SnackbarController,
    val loadingSheetState: SheetState,
    val context: Context,
) {
    val filtersVisible = mutableStateOf(false)
    val loadingVisible = mutableStateOf(false)
    var loadingJob: Job? = null
}
