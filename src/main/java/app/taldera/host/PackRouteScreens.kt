/*
 * Hosts the crypto packs routes: a pack's detail with its chart, the overview of a held pack with
 * its buys and sells, and the list of all pack transactions. Each route keeps its own Compose
 * state and fills it from PacksRepository calls, mapping each Outcome to progress, data or an
 * error message. A retry counter or a reload callback relaunches those calls. Whether amounts are
 * masked comes from PacksConfig. money, dateOf and TransactionRow format the figures the overview
 * and the transaction list share, and loadChart turns chart points into the ChartState both pack
 * screens use.
 */
package app.taldera.host

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.core.Outcome
import app.overview.OverviewState
import app.settings.navigation.AppNavigation
import app.taldera.data.PackTransaction
import app.taldera.data.PacksConfig
import app.taldera.data.PacksRepository
import app.taldera.navigation.ContactUsRef
import app.ui.screen2.ChartState
import app.ui.screen2.FormUiState
import app.ui.screen2.PackDetail
import app.ui.screen2.TooltipContent
import com.ralrevik.cyravio.model.LineData
import com.ralrevik.cyravio.model.PackChartData
import com.tradingview.lightweightcharts.api.series.models.Time
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import me.SortingOptions
import progress.Progress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The chart durations a pack's detail offers (their ids are days). */
val CHART_DURATIONS = listOf(
    SortingOptions.ChartDuration("7", "1W"),
    SortingOptions.ChartDuration("30", "1M"),
    SortingOptions.ChartDuration("90", "3M"),
    SortingOptions.ChartDuration("365", "1Y"),
)

/**
 * Seconds in a day; a point's day times this gives the chart's UTC time, e.g. day 2 is 172,800.
 */
private const val DAY_SECONDS = 86_400L

/** The chart state of [id] over [duration], loaded through [repository] (the performance is the period's change). */
suspend fun loadChart(repository: PacksRepository, id: Long, duration: SortingOptions.ChartDuration): ChartState =
    when (val r = repository.chart(id, duration.id.toInt())) {
        is Outcome.Success -> {
            // The duration's id was sent as its day count, e.g. "30" for 1M; a non-numeric id
            // throws in toInt() before any request.
            val points = r.data
            // Performance compares the last point with the first: 200 then 230 gives (230 − 200) /
            // 200 × 100 = 15.0. An empty list, or a first value of 0 or below, gives 0.0.
            val first = points.firstOrNull()?.value ?: 0.0
            val last = points.lastOrNull()?.value ?: 0.0
            ChartState(
                chartProgress = Progress.Success,
                chartData = PackChartData(
                    points.map { LineData(Time.Utc(it.day * DAY_SECONDS), it.value.toFloat()) },
                    if (first > 0) (last - first) / first * 100.0 else 0.0,
                ),
                durationList = CHART_DURATIONS,
                selectedChartDuration = duration,
            )
        }
        is Outcome.Failure -> ChartState(Progress.Error, null, r.message, CHART_DURATIONS, duration)
        // repository.chart goes through call, which yields only Success or Failure, so this branch
        // is there to make the when exhaustive.
        Outcome.Loading -> ChartState(Progress.Loading, null, null, CHART_DURATIONS, duration)
    }

/**
 * The detail route's content: loads pack [id] (and the signed-in user's holding of it) and its
 * chart, and shows them in the first commit's PackDetail.
 */
@Composable
fun PackDetailRoute(
    repository: PacksRepository,
    config: PacksConfig,
    id: Long,
    packName: String,
    onTrade: (isBuy: Boolean) -> Unit,
    onOverview: () -> Unit,
    onBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Detail starts loading with the saved amount visibility; the chart starts on the 1M duration.
    var detail by remember { mutableStateOf(TooltipContent(Progress.Loading, showAmount = config.isAmountVisible())) }
    var chart by remember { mutableStateOf(ChartState(Progress.Loading, durationList = CHART_DURATIONS, selectedChartDuration = CHART_DURATIONS[1])) }
    val loadDetail: () -> Unit = {
        scope.launch {
            // detail is read again after the await, so a visibility toggle made while loading
            // survives the copy.
            detail = when (val r = repository.pack(id)) {
                is Outcome.Success -> {
                    // A guest gets no holding. For a signed-in user, a failed overview call also
                    // leaves the holding null instead of failing the detail.
                    val holding = if (repository.isLoggedIn) (repository.overview(id) as? Outcome.Success)?.data?.holding else null
                    // A success clears any error message left by an earlier failed attempt.
                    detail.copy(progress = Progress.Success, pack = r.data, holding = holding, errorMessage = "")
                }
                is Outcome.Failure -> detail.copy(progress = Progress.Error, errorMessage = r.message)
                Outcome.Loading -> detail
            }
        }
    }
    // Each call launches its own load, and the chart shows whichever load completes last.
    val loadChartOf: (SortingOptions.ChartDuration) -> Unit = { d -> scope.launch { chart = loadChart(repository, id, d) } }
    // Both loads run in the remembered scope rather than this effect's, so a change of id starts
    // new loads without cancelling the earlier ones.
    LaunchedEffect(id) {
        loadDetail()
        loadChartOf(CHART_DURATIONS[1])
    }
    // Reloading the chart keeps the selected duration, or 1M if none is set. The visibility toggle
    // is saved to PacksConfig before the state changes.
    PackDetail(
        packName = packName,
        uiState = detail,
        chartUiState = chart,
        navigateToBuy = { onTrade(true) },
        navigateToSell = { onTrade(false) },
        navigateToOrderDetail = onOverview,
        reloadDetail = loadDetail,
        reloadChart = { loadChartOf(chart.selectedChartDuration ?: CHART_DURATIONS[1]) },
        onBackClick = onBack,
        onChartDurationChange = loadChartOf,
        onAmountVisibilityChange = { shown ->
            config.setAmountVisible(shown)
            detail = detail.copy(showAmount = shown)
        },
        screenState = remember { FormUiState(androidx.compose.foundation.ScrollState(0)) },
    )
}

/**
 * Formats rupees with US grouping whatever the device locale, e.g. 1234567.5 reads "₹1,234,567.50"
 * and -12 reads "₹-12.00"; hidden amounts read "₹ ****".
 */
private fun money(v: Double, shown: Boolean = true) =
    if (shown) "₹" + String.format(Locale.US, "%,.2f", v) else "₹ ****"

/**
 * Turns epoch milliseconds into day, short month, year and 24-hour time in the device's default
 * time zone. Each call builds its own SimpleDateFormat, so no formatter is shared across threads.
 */
private fun dateOf(ms: Long) = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US).format(Date(ms))

/**
 * The overview of a held pack ([OverviewState]): its value against what was invested, its coins,
 * its chart, and this pack's buys and sells; buy more or sell.
 */
@Composable
fun PackOverviewRoute(
    repository: PacksRepository,
    config: PacksConfig,
    id: Long,
    packName: String,
    onTrade: (isBuy: Boolean) -> Unit,
    onBack: () -> Unit,
) {
    var state by remember { mutableStateOf(OverviewState(id = id, overviewProgress = Progress.Loading, showAmount = config.isAmountVisible())) }
    var chart by remember { mutableStateOf(ChartState(Progress.Loading)) }
    // Bumping attempt restarts the effect below, which is how Retry reloads.
    var attempt by remember { mutableStateOf(0) }
    // The overview loads first, and the chart loads only after it returns, whatever its outcome;
    // the chart is always the 1M duration.
    LaunchedEffect(id, attempt) {
        // On success the transactions become one fixed PagingData, so the history has no further
        // pages to fetch.
        state = when (val r = repository.overview(id)) {
            is Outcome.Success -> state.copy(
                overviewProgress = Progress.Success,
                packValueData = r.data.holding,
                packCoinList = r.data.pack.coins,
                overviewError = "",
                historyData = flowOf(PagingData.from(r.data.transactions)),
            )
            is Outcome.Failure -> state.copy(overviewProgress = Progress.Error, overviewError = r.message)
            // repository.overview also goes through call, so Loading does not occur here.
            Outcome.Loading -> state
        }
        chart = loadChart(repository, id, CHART_DURATIONS[1])
    }
    val history = state.historyData.collectAsLazyPagingItems()
    LazyColumn(Modifier.fillMaxSize().testTag("pack_overview"), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onBack) { Text("Back") }
                Text(packName, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(top = 10.dp))
            }
        }
        item {
            // Error shows the message with Retry. Success shows the summary card only once
            // packValueData is set. Any other progress shows a loading text.
            when (state.overviewProgress) {
                Progress.Error -> Column {
                    Text(state.overviewError)
                    Button(onClick = { attempt++ }) { Text("Retry") }
                }
                Progress.Success -> state.packValueData?.let { held ->
                    Card(Modifier.fillMaxWidth().testTag("overview_summary")) {
                        Column(Modifier.padding(16.dp)) {
                            Text("Current value " + money(held.currentValue, state.showAmount), style = MaterialTheme.typography.titleMedium)
                            Text("Invested " + money(held.invested, state.showAmount))
                            // The returns percentage stays visible even when amounts are masked,
                            // e.g. 4.5 shows as " (+4.50%)".
                            Text("Returns " + money(held.pnl, state.showAmount) + String.format(Locale.US, " (%+.2f%%)", held.pnlPercent))
                            Text(String.format(Locale.US, "%.4f units", held.units))
                        }
                    }
                }
                else -> Text("Loading…")
            }
        }
        // The performance line appears only once the chart has data; its wording fits the fixed 1M
        // load.
        chart.chartData?.let { data ->
            item { Text(String.format(Locale.US, "%+.2f%% in the last month", data.performance), modifier = Modifier.testTag("chart_performance")) }
        }
        if (state.packCoinList.isNotEmpty()) {
            item { Text("Composition", style = MaterialTheme.typography.titleMedium) }
            items(state.packCoinList) { coin ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(coin.coin)
                    // Weights print with one decimal, e.g. 33.333 as "33.3%".
                    Text(String.format(Locale.US, "%.1f%%", coin.weight))
                }
            }
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { onTrade(true) }, modifier = Modifier.testTag("buy_more")) { Text("Buy more") }
                // Sell appears only for a positive unit count; a missing holding counts as 0
                // units.
                if ((state.packValueData?.units ?: 0.0) > 0) OutlinedButton(onClick = { onTrade(false) }, modifier = Modifier.testTag("sell_now")) { Text("Sell") }
            }
        }
        item { Text("Transactions", style = MaterialTheme.typography.titleMedium) }
        // Items still null in the paging list are skipped, and rows here get no copy action.
        items(history.itemCount) { i -> history[i]?.let { TransactionRow(it, state.showAmount, null) } }
    }
}

@Composable
private fun TransactionRow(t: PackTransaction, shown: Boolean, onCopy: ((String) -> Unit)?) {
    Card(Modifier.fillMaxWidth().testTag("transaction_${t.reference}")) {
        Column(Modifier.padding(12.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text((if (t.isBuy) "Bought " else "Sold ") + t.packName, style = MaterialTheme.typography.titleSmall)
                Text(money(t.amount, shown))
            }
            // TDS is appended only when above zero, e.g. fee 10, GST 1.8 and TDS 0 read "Fee
            // ₹10.00 · GST ₹1.80".
            Text("Fee ${money(t.fee, shown)} · GST ${money(t.gst, shown)}" + if (t.tds > 0) " · TDS ${money(t.tds, shown)}" else "", style = MaterialTheme.typography.bodySmall)
            Text(dateOf(t.time), style = MaterialTheme.typography.bodySmall)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Ref. ${t.reference}", style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(top = 12.dp))
                // The copy button exists only when a handler is given, which the transactions list
                // does and the overview does not.
                if (onCopy != null) TextButton(onClick = { onCopy(t.reference) }, modifier = Modifier.testTag("copy_${t.reference}")) { Text("Copy") }
            }
        }
    }
}

/**
 * All pack transactions (`allTransactions`): each buy and sell with its charges and reference
 * number, which copies to the clipboard; contact us (the first commit's ContactUsRef) for help.
 */
@Composable
fun PackTransactionsRoute(repository: PacksRepository, config: PacksConfig, mainNav: AppNavigation, onBack: () -> Unit) {
    var list by remember { mutableStateOf<Outcome<String, List<PackTransaction>>>(Outcome.Loading) }
    var attempt by remember { mutableStateOf(0) }
    // Keyed on attempt, the load runs once on entry and again on each Retry; the old outcome stays
    // on screen until the new one arrives.
    LaunchedEffect(attempt) { list = repository.transactions() }
    val clipboard = LocalClipboardManager.current
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Visibility is read from preferences on each composition rather than held as state, so a
    // change made elsewhere shows up only when this route recomposes.
    val shown = config.isAmountVisible()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBack) { Text("Back") }
            // The click handler comes from ContactUsRef built on the main navigation.
            TextButton(onClick = ContactUsRef(mainNav), modifier = Modifier.testTag("contact_us")) { Text("Contact us") }
        }
        Text("All transactions", style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(horizontal = 16.dp))
        when (val r = list) {
            Outcome.Loading -> Text("Loading…", modifier = Modifier.padding(16.dp))
            is Outcome.Failure -> Column(Modifier.padding(16.dp)) {
                Text(r.message)
                Button(onClick = { attempt++ }) { Text("Retry") }
            }
            is Outcome.Success -> if (r.data.isEmpty()) {
                Text("No transactions yet", modifier = Modifier.padding(16.dp))
            } else {
                // weight(1f) lets the list take the column's leftover height, keeping the snackbar
                // host below it on screen.
                LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // References are the list keys and must be unique, as LazyColumn requires.
                    items(r.data, key = { it.reference }) { t ->
                        TransactionRow(t, shown) { ref ->
                            clipboard.setText(AnnotatedString(ref))
                            // The copy confirmation runs in the remembered scope, since
                            // showSnackbar suspends until the message is dismissed.
                            scope.launch { snackbar.showSnackbar("Reference number copied") }
                        }
                    }
                }
            }
        }
        SnackbarHost(snackbar)
    }
}
