/*
 * Holds the transactions screen's list and filter sheet, plus small helpers. TransactionListTable
 * turns the view model's paged transaction flow into lazy items. It shows open positions when the
 * master state has an account, an empty message once a refresh ends with no rows, and then the
 * rows. The filter sheet keeps draft copies of the types, statuses and date range, seeded from the
 * repository's filters, and writes them to the view model only on Apply, which reloads the list.
 * DateRangeFilter computes the preset ranges back from now with Calendar.
 */
package feature.future.transactions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.ThemeAccess
import app.ui.bottomsheet.SnackbarType
import app.ui.position.OpenPositions
import app.ui.screen.StatementRange
import app.ui.screen.WalletViewModel
import daterange.DateRange
import datepicker.DateInputField
import filter.FilterDefaults
import filter.FilterSelection
import filter.FilterType
import range.DateRangeOption
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMainContainerActions
import feature.future.FutureMasterViewModel
import kotlinx.coroutines.delay
import ralrevik.application.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// The transactions screen's parts that TransactionScreen names.

/** Shows [message] under [title] as a [type] snackbar of the futures container. */
fun FutureMainContainerActions.showSnackbar(title: String, message: String, type: SnackbarType, autoDismiss: Boolean) =
    showMessage(title, message, type, autoDismiss)

/** After a statement's outcome the list reloads: the filter button hides for a moment, then shows again. */
suspend fun SheetLoadRoutine(state: TransactionFilterState) {
    // Must run in a coroutine: it suspends for 300 ms between hiding the button and showing it
    // again.
    state.actionVisible.value = false
    delay(300)
    state.actionVisible.value = true
}

/**
 * Fixed chip values, shown as raw codes and sent to the server unchanged inside the type and
 * status query parameters.
 */
private val TYPES = listOf("TRANSFER_IN", "TRANSFER_OUT", "TRADE")
private val STATUSES = listOf("SUCCESS", "FILLED", "NEW", "CANCELLED")

/**
 * The user's open positions (for a futures account, [OpenPositions]) over the futures transactions,
 * page by page ([vm]'s paged list with its filters): each entry's type, status, amount, pair and time;
 * the empty state; and, when [showDetailBottomSheet], the filter sheet that [sheetState] opens (types,
 * statuses, the date range, clear, and the statement of a picked range by e-mail through
 * [onSendStatement]).
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun TransactionListTable(
    vm: TransactionViewModel,
    masterVM: FutureMasterViewModel,
    infoVM: FPairVM,
    orderVM: WalletViewModel,
    showDetailBottomSheet: Boolean,
    pading: PaddingValues,
    onSendStatement: (Long, Long) -> Unit,
    sheetState: TransactionFilterState,
) {
    val colors = ThemeAccess.colors()
    val typography = ThemeAccess.typography()
    val state by vm.state.collectAsState()
    val items = state.transactionData.collectAsLazyPagingItems()
    // The format is created once and reused for every row; it formats in the device's default time
    // zone with US month abbreviations.
    val format = remember { SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US) }
    val master by masterVM.state.collectAsState()
    Column(Modifier.fillMaxSize().padding(pading)) {
        // Open positions are capped at 360 dp so the transaction list below keeps room.
        if (master.account != null) OpenPositions(infoVM, orderVM, Modifier.heightIn(max = 360.dp))
        // The empty text shows only after a refresh has finished with zero items, not while the
        // first page is loading or after a failed load.
        if (items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0) {
            Text(
                stringResource(R.string.futures_no_transactions), Modifier.fillMaxWidth().padding(24.dp).testTag("transactions_empty"),
                color = colors.text.secondary, textAlign = TextAlign.Center,
            )
        }
        LazyColumn(Modifier.fillMaxSize().testTag("transactions_list"), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(items.itemCount) { index ->
                val entry = items[index] ?: return@items
                Row(Modifier.fillMaxWidth().testTag("transaction_${entry.id}")) {
                    Column(Modifier.weight(1f)) {
                        Text(entry.type, style = typography.body, color = colors.text.primary)
                        Text(format.format(Date(entry.time)), style = typography.bodySmall, color = colors.text.secondary)
                    }
                    Column {
                        Text("${entry.amount} ${entry.coin}", style = typography.body, color = colors.text.primary, textAlign = TextAlign.End)
                        // An empty pair or status is dropped, so a transfer without a pair shows
                        // only its status, without a leading separator.
                        Text(listOf(entry.pair, entry.status).filter { it.isNotEmpty() }.joinToString(" · "), style = typography.bodySmall, color = colors.text.secondary)
                    }
                }
            }
        }
    }
    // The sheet is composed only while the caller's flag and the sheet state's visibility flag are
    // both true; dismissing it drops the drafts below.
    if (showDetailBottomSheet && sheetState.transactionSheetVisible.value) {
        val filters by vm.repo.filters.collectAsState()
        // The drafts are keyed on the applied filters: they reset whenever the repository's
        // filters change or the sheet reopens, and until then chip taps change only these locals.
        val types = remember(filters) { mutableStateOf(filters.types) }
        val statuses = remember(filters) { mutableStateOf(filters.statuses) }
        val range = remember(filters) { mutableStateOf(filters.dateRange()) }
        ModalBottomSheet(onDismissRequest = { sheetState.transactionSheetVisible.value = false }, modifier = Modifier.testTag("transactions_filters")) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.futures_filter_type), style = typography.subtitle)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TYPES.forEach { type ->
                        FilterChip(selected = type in types.value, onClick = { types.value = types.value.toggle(type) }, label = { Text(type) })
                    }
                }
                Text(stringResource(R.string.futures_filter_status), style = typography.subtitle)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    STATUSES.forEach { status ->
                        FilterChip(selected = status in statuses.value, onClick = { statuses.value = statuses.value.toggle(status) }, label = { Text(status) })
                    }
                }
                Text(stringResource(R.string.futures_filter_date), style = typography.subtitle)
                DateRangeFilter(range)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Clear resets every filter through the view model, which reloads the list,
                    // and closes the sheet; on reopening, the drafts are rebuilt from the cleared
                    // filters.
                    TextButton(onClick = { vm.clearFilters(); sheetState.transactionSheetVisible.value = false }) {
                        Text(stringResource(R.string.futures_filter_clear))
                    }
                    // Apply calls three setters, and each one updates the filters and reloads the
                    // list. A range still marked default clears the dates instead of applying the
                    // past year.
                    Button(onClick = {
                        vm.setTypes(types.value)
                        vm.setStatuses(statuses.value)
                        range.value.let { if (it.isDefault) vm.setDateRange(null, null) else vm.setDateRange(it.fromDateMillis, it.toDateMillis, it.option) }
                        sheetState.transactionSheetVisible.value = false
                    }) { Text(stringResource(R.string.futures_filter_apply)) }
                }
                // The statement uses the range picked inside StatementRange, not the draft filter
                // range, and the sheet closes once it is sent.
                StatementRange({ from, to ->
                    onSendStatement(from, to)
                    sheetState.transactionSheetVisible.value = false
                })
            }
        }
    }
}

/**
 * Removes a value that is present and adds one that is missing, so {TRADE} toggled with TRADE
 * gives {} and toggled again gives {TRADE}.
 */
private fun Set<String>.toggle(value: String) = if (value in this) this - value else this + value

/** The filters' range as the date filter shows it: the filter model's default (the past year) while none is set, else the one applied. */
private fun TransactionRepository.Filters.dateRange(): DateRange {
    // The default range comes from the shared filter defaults' date picker entry.
    val default = (FilterDefaults.items[FilterType.DatePicker] as FilterSelection.DateFilter<*>).dateRangeItem
    // A range with only one end set also counts as unset; an applied range is rebuilt with
    // isDefault false, so Apply keeps it.
    return if (from == null || to == null) default else DateRange(rangeOption, from, to, false)
}

/**
 * The date filter: the last 7 days, month, 3 months or year (up to now), or a custom range picked with
 * the app's date picker.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DateRangeFilter(range: MutableState<DateRange>) {
    // mapOf keeps insertion order, so the chips always appear in this order, with Custom last.
    val labels = mapOf(
        DateRangeOption.SevenDays to R.string.futures_range_seven_days, DateRangeOption.OneMonth to R.string.futures_range_one_month,
        DateRangeOption.ThreeMonths to R.string.futures_range_three_months, DateRangeOption.OneYear to R.string.futures_range_one_year,
        DateRangeOption.Custom to R.string.futures_range_custom,
    )
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        labels.forEach { (option, label) ->
            FilterChip(selected = range.value.option == option, onClick = {
                val now = System.currentTimeMillis()
                val from = Calendar.getInstance().apply {
                    // The presets count back from the current moment and keep the wall-clock time,
                    // so SevenDays starts at the same time of day seven days earlier. The one-year
                    // branch goes back a year and then forward a day, making the span one day
                    // shorter than a full year. Custom also lands here, but its computed start is
                    // not used.
                    when (option) {
                        DateRangeOption.SevenDays -> add(Calendar.DAY_OF_YEAR, -7)
                        DateRangeOption.OneMonth -> add(Calendar.MONTH, -1)
                        DateRangeOption.ThreeMonths -> add(Calendar.MONTH, -3)
                        else -> { add(Calendar.YEAR, -1); add(Calendar.DAY_OF_YEAR, 1) }
                    }
                }.timeInMillis
                range.value = if (option == DateRangeOption.Custom) range.value.copy(option = option, isDefault = false) else DateRange(option, from, now, false)
            }, label = { Text(stringResource(label)) })
        }
    }
    // The date fields appear only while Custom is picked.
    if (range.value.option == DateRangeOption.Custom) {
        // now is taken once when the custom fields first appear and stays fixed while they remain
        // shown.
        val now = remember { System.currentTimeMillis() }
        val from = stringResource(R.string.futures_statement_from)
        val to = stringResource(R.string.futures_statement_to)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each field copies the draft range with only its own end changed.
            DateInputField(from, from, range.value.fromDateMillis, { range.value = range.value.copy(fromDateMillis = it) }, Modifier.weight(1f).testTag("filter_from"), null, null, now, currentComposer, 0, 0)
            DateInputField(to, to, range.value.toDateMillis, { range.value = range.value.copy(toDateMillis = it) }, Modifier.weight(1f).testTag("filter_to"), null, null, now, currentComposer, 0, 0)
        }
    }
}
