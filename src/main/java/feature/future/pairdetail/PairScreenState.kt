package feature.future.pairdetail

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.components.SnackbarController
import app.ui.list.ListActionState
import app.webview.WebViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The pair detail screen's state (FPairDetailScreen builds it once): its sheet, snackbar, the
 * two-page pager of chart (page 0) and pair info (page 1), the chart's web view, the screen's
 * coroutine scope and context.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PairScreenState(
    val sheetState: SheetState,
    val scaffoldState: SnackbarController,
    val pagerState: PagerState,
    val webView: WebViewHolder,
    val coroutineScope: CoroutineScope,
    val context: Context,
) {
    /** The measured height (Dp, as a raw Float) of the pair screen's top part, as its layout callback reports it. */
    val layout = kotlinx.coroutines.flow.MutableStateFlow(0f)

    /** The snackbar, under the name the list actions use. */
    val snackbarController: SnackbarController get() = scaffoldState

    /** The chart / info pages, as the toggle action scrolls them. */
    val state: ListActionState get() = ListActionState(pagerState)

    /** Switches between the chart page and the info page (through the first commit's ToggleChartAndInfoAction). */
    fun toggleChartAndInfo() {
        val toInfo = pagerState.currentPage != 1
        coroutineScope.launch { ToggleChartAndInfoAction(this@PairScreenState, toInfo)(this) }
    }
}
