/*
 * Renders the paged transactions screen: a title row with filter and contact-us actions, a lazy
 * list of paging items and a filter sheet. FuturesScreen lays out the column and hands its
 * callbacks, plus a clipboard copy of a tapped item's reference, down to FuturesList. FuturesList
 * gives LazyColumn a LazyListBuilder built from the paging items and those callbacks. The filter
 * sheet shows while FilterState.sheetVisible is true; a pick goes to onFilterChange and then
 * closes the sheet. Both screen functions open a restart group and register a block holding their
 * own arguments, so Compose can recompose each one alone.
 */
package app.futures.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.adapter.composeOn
import app.filters.FilterSelector
import app.futures.filter.FilterState
import app.taldera.data.PackTransaction
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.cardShimmerModifier
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import transactions.TransactionFilters

/**
 * The paged transaction list and its screen, in their lowered call shapes, with the list's item contents
 * ([LazyListBuilder] puts them in the column): a transaction row, the loading rows, the failed load, the
 * empty list.
 */
object InfoCard {

    /**
     * The transactions screen: its title with the filter and contact-us actions, the list of [pagingData]
     * ([FuturesList]), and the filter sheet ([filterState]; the period chips of [filters], a pick handed to
     * [onFilterChange]); a tapped transaction's reference is copied. Bit 10 of [default]: no modifier, 11: no list state, 12: no sheet state. Restart
     * block: [FuturesPagingContent].
     */
    fun FuturesScreen(
        pagingData: LazyPagingItems<*>, onRetry: () -> Unit, onContactUs: () -> Unit, isEnabled: Boolean,
        filters: TransactionFilters, onFilterChange: (TransactionFilters) -> Unit, shimmerState: ShimmerState,
        filterState: FilterState, hasActiveFilter: Boolean, navigateToAllPacks: () -> Unit, modifier: Modifier?,
        listState: LazyListState?, sheetState: SheetState?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // The key identifies this group. The body runs inside composeOn between startRestartGroup
        // and the endRestartGroup call below, so the group is closed after the content.
        val group = composer.startRestartGroup(-1571150419)
        group.composeOn {
            // loading starts true, so the Loading line shows until the list reports otherwise
            // through its isLoading callback.
            val loading = remember { mutableStateOf(true) }
            val hasData = remember { mutableStateOf(false) }
            // Read at composition. The row tap copies only a PackTransaction's reference into it;
            // items of any other type are ignored.
            val clipboard = LocalClipboardManager.current
            // 1024 is bit 10, the modifier parameter. When that bit is set, or when no modifier
            // was passed, plain Modifier is used before fillMaxSize.
            Column((if (default and 1024 != 0 || modifier == null) Modifier else modifier).fillMaxSize()) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    Text("Transactions", Modifier.weight(1f).padding(top = 12.dp))
                    // The filter button is enabled only while isEnabled is true; Contact us below
                    // has no such gate.
                    TextButton(onClick = ShowSheetAction(filterState), enabled = isEnabled, modifier = Modifier.testTag("transactions_filter")) {
                        Text("Filter")
                    }
                    TextButton(onClick = onContactUs, modifier = Modifier.testTag("contact_us")) { Text("Contact us") }
                }
                if (loading.value) Text("Loading…", Modifier.padding(horizontal = 16.dp).testTag("transactions_loading"))
                // 2048 is bit 11 (listState); when it is set or listState is null, a freshly
                // remembered state is used. Reset hands a new default TransactionFilters() to
                // onFilterChange. weight(1f) gives the list the height left under the title. The
                // trailing zeros set no default bits, so the list keeps the weight modifier
                // passed.
                FuturesList(
                    if (default and 2048 != 0 || listState == null) rememberLazyListState() else listState,
                    pagingData, { item -> (item as? PackTransaction)?.let { clipboard.setText(AnnotatedString(it.reference)) } }, isEnabled, onRetry, { loading.value = it }, { hasData.value = it },
                    { onFilterChange(TransactionFilters()) }, hasActiveFilter, ShowSheetReference(filterState),
                    navigateToAllPacks, shimmerState, Modifier.weight(1f), currentComposer, 0, 0, 0,
                )
            }
            // The sheet is in composition only while sheetVisible is true. Dismissing calls
            // hideSheet, which sets it false and so removes the sheet.
            if (filterState.sheetVisible.value) {
                // 4096 is bit 12 (sheetState). A fallback state is remembered only while the sheet
                // is in composition, so a reopened sheet starts from a new state.
                val state = if (default and 4096 != 0 || sheetState == null) rememberModalBottomSheetState() else sheetState
                ModalBottomSheet(onDismissRequest = filterState::hideSheet, sheetState = state, modifier = Modifier.testTag("transactions_filters")) {
                    FilterSelector(isEnabled, filters, {
                        // The pick is cast to TransactionFilters; a value of any other type throws
                        // here. The filter reaches onFilterChange before hideSheet closes the
                        // sheet.
                        onFilterChange(it as TransactionFilters)
                        filterState.hideSheet()
                    }, Modifier.padding(16.dp), currentComposer, 0, 0)
                }
            }
        }
        // endRestartGroup returns null when nothing in the group read state. Otherwise the
        // FuturesPagingContent block, holding every argument and the same changed and default
        // masks, is what Compose calls to recompose this screen alone.
        group.endRestartGroup()?.updateScope(
            FuturesPagingContent(
                pagingData, onRetry, onContactUs, isEnabled, filters, onFilterChange, shimmerState, filterState,
                hasActiveFilter, navigateToAllPacks, modifier, listState, sheetState, changed, changed1, default,
            )
        )
    }

    /**
     * The paged list on [listState] ([LazyListBuilder]: rows, loading rows, the failure with retry when
     * [retryEnabled], the empty list). Bit 12 of [default]: no modifier. Restart block: [FuturesListContent].
     */
    fun FuturesList(
        listState: LazyListState, pagingData: LazyPagingItems<*>, onItemClick: (Any) -> Unit, retryEnabled: Boolean,
        onRetry: () -> Unit, isLoading: (Boolean) -> Unit, hasData: (Boolean) -> Unit, onResetFilter: () -> Unit,
        hasActiveFilter: Boolean, showFilter: () -> Unit, navigateToAllPacks: () -> Unit, shimmerState: ShimmerState,
        modifier: Modifier?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // Same group pattern as FuturesScreen, with FuturesListContent as the block that
        // recomposes only the list.
        val group = composer.startRestartGroup(1027212093)
        group.composeOn {
            // 4096 is bit 12 here, the modifier parameter. LazyListBuilder takes the callbacks in
            // its own order, so hasData comes before isLoading, the reverse of this function's
            // parameters.
            LazyColumn(
                (if (default and 4096 != 0 || modifier == null) Modifier else modifier).testTag("transactions_list"),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = LazyListBuilder(
                    pagingData, hasData, isLoading, onItemClick, shimmerState, retryEnabled, onRetry,
                    hasActiveFilter, navigateToAllPacks, showFilter, onResetFilter,
                ),
            )
        }
        group.endRestartGroup()?.updateScope(
            FuturesListContent(
                listState, pagingData, onItemClick, retryEnabled, onRetry, isLoading, hasData, onResetFilter,
                hasActiveFilter, showFilter, navigateToAllPacks, shimmerState, modifier, changed, changed1, default,
            )
        )
    }

    /** The row of the item at an index of [pagingData]; a tap hands the item to [onItemClick]. */
    class Header(private val pagingData: LazyPagingItems<*>, private val onItemClick: (Any) -> Unit) :
        Function4<LazyItemScope, Int, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.composeOn {
            // Indexing the paging items both returns the item and marks that index as reached,
            // which can start the next page load. A null slot, such as a placeholder, draws
            // nothing.
            val item = pagingData[index] ?: return@composeOn
            // clickable comes before padding, so the whole padded area takes the tap.
            Column(Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                if (item is PackTransaction) {
                    // The test tag carries the reference, so a reference ABC gives transaction_ABC
                    // and tests can find that row.
                    Row(Modifier.fillMaxWidth().testTag("transaction_${item.reference}")) {
                        Text((if (item.isBuy) "Bought " else "Sold ") + item.packName, Modifier.weight(1f))
                        // Locale.US keeps the grouping comma and decimal point whatever the device
                        // locale: 1234.5 shows as ₹1,234.50.
                        Text("₹" + String.format(Locale.US, "%,.2f", item.amount))
                    }
                    // item.time is read as milliseconds since the epoch and shown in the device's
                    // default time zone, with day, short month, year and 24-hour time.
                    Text(SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US).format(Date(item.time)))
                } else {
                    // Items that are not a PackTransaction show their toString text instead.
                    Text(item.toString())
                }
            }
        }
    }

    /** A loading row, while the list loads. */
    class Shimmer(private val shimmerState: ShimmerState) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.composeOn {
            // 48 dp blocks hold the place of rows while loading, against Footer's 32 dp. Both take
            // their animation from the shared shimmerState through cardShimmerModifier.
            Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(48.dp).cardShimmerModifier(RoundedCornerShape(8.dp), shimmerState))
        }
    }

    /** A loading row under the list, while its next page loads. */
    class Footer(private val shimmerState: ShimmerState) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.composeOn {
            Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(32.dp).cardShimmerModifier(RoundedCornerShape(8.dp), shimmerState))
        }
    }

    /**
     * The failed load: its message and, when [retryEnabled], Retry ([onRetry], then the paging's retry). The
     * list is no longer loading; it has data only if rows remain.
     */
    class Error(
        private val isLoading: (Boolean) -> Unit, private val hasData: (Boolean) -> Unit, private val retryEnabled: Boolean,
        private val pagingData: LazyPagingItems<*>, private val onRetry: () -> Unit,
    ) : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
            // These run on every composition of the error item. They report to FuturesScreen that
            // loading has ended, which hides its Loading line, and whether rows from earlier pages
            // remain.
            isLoading(false)
            hasData(pagingData.itemCount > 0)
            // Only a refresh error supplies the text; after an append or prepend failure the
            // fallback message shows.
            val error = (pagingData.loadState.refresh as? LoadState.Error)?.error
            Column(Modifier.fillMaxWidth().padding(16.dp).testTag("transactions_error")) {
                Text(error?.message ?: "Could not load the transactions", textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
                // onRetry runs before pagingData.retry(), which re-runs the failed loads. Without
                // retryEnabled the error has no button at all.
                if (retryEnabled) Button(onClick = { onRetry(); pagingData.retry() }, modifier = Modifier.testTag("transactions_retry")) { Text("Retry") }
            }
        }
    }

    /** The empty list: with [hasActiveFilter], change ([showFilter]) or reset ([onResetFilter]) the filters; else explore the packs. */
    class Empty(
        private val hasActiveFilter: Boolean, private val navigateToAllPacks: () -> Unit, private val showFilter: () -> Unit,
        private val onResetFilter: () -> Unit,
    ) : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
            Column(Modifier.fillMaxWidth().padding(16.dp).testTag("transactions_empty")) {
                // hasActiveFilter decides both the message and the actions. With filters set,
                // Change reopens the sheet and Reset clears them; without any, the only action
                // leads to the packs.
                Text(if (hasActiveFilter) "No transactions match the filters" else "No transactions yet")
                if (hasActiveFilter) {
                    Row {
                        TextButton(onClick = showFilter) { Text("Change filters") }
                        TextButton(onClick = onResetFilter, modifier = Modifier.testTag("transactions_reset")) { Text("Reset filters") }
                    }
                } else {
                    Button(onClick = navigateToAllPacks, modifier = Modifier.testTag("explore_packs")) { Text("Explore packs") }
                }
            }
        }
    }
}
