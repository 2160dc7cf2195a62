/*
 * Renders a paged transaction history as a lazy list and opens a bottom sheet for the entry the
 * user taps. A single mutable state holds the tapped item. It drives both the sheet's show/hide
 * effect and whether the sheet composable is emitted at all. Below the loaded rows, the list adds
 * shimmer placeholders or a footer based on the paging load states, and a shadow appears once the
 * list is scrolled away from the top.
 */
package history

import app.taldera.data.PackTransaction as HistoryItem
import entry.HistoryEntry
import app.ui.shimmer.ShimmerModifiers
import app.ui.shimmer.ShimmerState
import O.o1_2
import O.b
import sheet.PackHistoryHeader
import footer.ErrorFooter
import footer.LoadingFooter
import app.designsystem.LiftUpShadow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import ralrevik.application.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryContainer(
    packName: String,
    refreshing: Boolean,
    pagingData: LazyPagingItems<HistoryItem>,
    onRetry: () -> Unit,
    onContactUs: () -> Unit,
    shimmerState: ShimmerState,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // Holds the entry shown in the sheet, where null means no sheet. Row taps set it, and the
    // sheet's updater clears it.
    val sheetHistoryItemState = remember { mutableStateOf<HistoryItem?>(null) }

    // derivedStateOf makes readers recompose only when the list switches between at-top and
    // scrolled, not on every scroll offset.
    val shouldShowUpScrollButton by remember {
        derivedStateOf { listState.canScrollBackward }
    }
    val sheetHistoryItem = sheetHistoryItemState.value
    // Keyed on the selected item, so the effect restarts on each selection change. Clearing the
    // selection hides the sheet only if it is visible, while any non-null item shows it.
    LaunchedEffect(sheetHistoryItem) {
        if (sheetHistoryItemState.value == null) { if (sheetState.isVisible) sheetState.hide() }
        else sheetState.show()

    }
    LiftUpShadow(
        show = shouldShowUpScrollButton,
        modifier = modifier.fillMaxSize()
    ) {
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each row reads its item by index, and tapping it stores that item as the selection,
            // which opens the sheet.
            items(pagingData.itemCount) { index ->
                val history = pagingData[index]!!
                HistoryEntry(
                    history.amount,
                    history.isCredit,
                    history.rate,
                    history.note,
                    { sheetHistoryItemState.value = history },
                    pReference = history.detail?.reference
                )
            }
            pagingData.apply {
                // An initial load or full reload adds 20 fixed-height shimmer rows after any rows
                // already loaded.
                if (loadState.refresh is LoadState.Loading) {
                    items(20) {
                        Spacer(
                            modifier = ShimmerModifiers.shimmer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(52.dp),
                                shape = o1_2.a_5.current.b,
                                state = shimmerState
                            )
                        )
                    }
                }
                // A failed refresh adds a single footer. While the caller reports refreshing, it
                // is a loading footer; otherwise it shows the error message, or an empty string if
                // the error has none, with a retry action.
                if (loadState.refresh is LoadState.Error) {
                    item {
                        if (refreshing) LoadingFooter(modifier = B.b_2.a(this))
                        else ErrorFooter(
                            text = (loadState.refresh as LoadState.Error).error.message ?: "",
                            onRetry = onRetry,
                            modifier = B.b_2.a(this)
                        )
                    }
                }
                // While the next page loads, 10 shimmer rows are added below the existing items.
                if (loadState.append is LoadState.Loading) {
                    items(10) {
                        Spacer(
                            modifier = ShimmerModifiers.shimmer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(52.dp),
                                shape = o1_2.a_5.current.b,
                                state = shimmerState
                            )
                        )
                    }
                }
            }

        }
    }
    // The sheet is composed only while an item is selected. The updater built with kind 0 writes
    // null back to the shared state, which removes this block and hides the sheet through the
    // effect above.
    sheetHistoryItem?.let { history ->
        PackHistoryHeader(
            packName,
            stringResource(R.string.pack),
            history,
            sheetState,
            onContactUs,
            HistoryStateUpdater(0, sheetHistoryItemState as MutableState<Any?>),
        )
    }
}
