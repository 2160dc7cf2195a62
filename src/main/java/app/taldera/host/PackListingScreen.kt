package app.taldera.host

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cyravio.listing.TaldeRaViewModel
import kotlinx.coroutines.launch
import me.SortingOptions
import packs.MyPackItem
import packs.PackItem
import progress.Progress

/**
 * The packs listing: a two-page pager, "My packs" (the total with its value sheet and each
 * holding) and "All packs" (sorted and filtered through the filter sheet); amounts can be hidden,
 * and the coach marks show once.
 */
@Composable
fun PackListingScreen(
    viewModel: TaldeRaViewModel,
    showMyPacks: Boolean,
    onPackClick: (PackItem) -> Unit,
    onMyPackClick: (MyPackItem) -> Unit,
    onTransactions: () -> Unit,
    onBack: () -> Unit,
) {
    val all by viewModel.allPackState.collectAsStateWithLifecycle()
    val mine by viewModel.myPackState.collectAsStateWithLifecycle()
    val gainersOnly by viewModel.onlyGainers.collectAsStateWithLifecycle()
    val online by viewModel.isOnline.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.init()
        viewModel.loadMyPacks()
    }
    val pager = rememberPagerState(initialPage = if (showMyPacks) 0 else 1, pageCount = { 2 })
    val scope = rememberCoroutineScope()
    var filterOpen by rememberSaveable { mutableStateOf(false) }
    var valueSheetOpen by rememberSaveable { mutableStateOf(false) }
    var coachIndex by remember { mutableStateOf(0) }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            PackTopBar("Crypto packs", onBack) {
                TextButton(onClick = { viewModel.setAmountVisible(!mine.showAmount) }) {
                    Text(if (mine.showAmount) "Hide amounts" else "Show amounts")
                }
                TextButton(onClick = onTransactions) { Text("Transactions") }
            }
            if (!online) Text("You are offline", color = Color.Red, modifier = Modifier.padding(horizontal = 16.dp))
            TabRow(selectedTabIndex = pager.currentPage) {
                listOf("My packs", "All packs").forEachIndexed { index, title ->
                    Tab(selected = pager.currentPage == index, onClick = { scope.launch { pager.animateScrollToPage(index) } }, text = { Text(title) })
                }
            }
            HorizontalPager(state = pager, modifier = Modifier.fillMaxSize()) { page ->
                if (page == 0) {
                    MyPacksPage(mine.progressState, mine.errorMessage, mine.totalValue, mine.myPacksList, mine.showAmount,
                        onRetry = viewModel::loadMyPacks, onTotalClick = { valueSheetOpen = true }, onItemClick = onMyPackClick)
                } else {
                    AllPacksPage(all.progressState, all.errorMessage, all.packsList, all.isSortingApplied,
                        onRetry = viewModel::loadAllPacks, onFilter = { filterOpen = true }, onItemClick = onPackClick)
                }
            }
        }
        if (filterOpen) {
            PackSheet("filterSheet", onDismiss = { filterOpen = false }) {
                var chosen by remember { mutableStateOf(all.selectedSortingItem) }
                var gainers by remember { mutableStateOf(gainersOnly) }
                Text("Sort and filter", style = MaterialTheme.typography.titleMedium)
                all.sortingItems.forEach { item: SortingOptions.Item ->
                    Row(Modifier.fillMaxWidth().clickable { chosen = item }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = chosen?.id == item.id, onClick = { chosen = item })
                        Text(item.label)
                    }
                }
                Row(Modifier.fillMaxWidth().clickable { gainers = !gainers }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = gainers, onCheckedChange = { gainers = it })
                    Text("Only packs in profit")
                }
                Row {
                    TextButton(onClick = { viewModel.applySort(null, false); filterOpen = false }) { Text("Reset") }
                    Button(onClick = { viewModel.applySort(chosen, gainers); filterOpen = false }) { Text("Apply") }
                }
            }
        }
        val total = mine.totalValue
        if (valueSheetOpen && total != null) {
            PackSheet("packValueSheet", onDismiss = { valueSheetOpen = false }) {
                Text("Pack value", style = MaterialTheme.typography.titleMedium)
                LabelValue("Invested", rupees(total.invested, mine.showAmount))
                LabelValue("Current value", rupees(total.currentValue, mine.showAmount))
                LabelValue("Profit / loss", rupees(total.pnl, mine.showAmount) + " (" + percent(total.pnlPercent) + ")")
                TextButton(onClick = { valueSheetOpen = false }) { Text("Close") }
            }
        }
        if (all.autoCoachMark && all.coachMarkData.isNotEmpty()) {
            val mark = all.coachMarkData[coachIndex.coerceAtMost(all.coachMarkData.lastIndex)]
            PackSheet("coachMark", onDismiss = null) {
                Text(mark.title, style = MaterialTheme.typography.titleMedium)
                Text(mark.description)
                val last = coachIndex >= all.coachMarkData.lastIndex
                Button(onClick = { if (last) viewModel.dismissCoachMarks() else coachIndex++ }) {
                    Text(if (last) "Got it" else "Next")
                }
            }
        }
    }
}

@Composable
private fun MyPacksPage(
    progress: Progress,
    error: String,
    total: MyPackItem?,
    items: List<MyPackItem>,
    showAmount: Boolean,
    onRetry: () -> Unit,
    onTotalClick: () -> Unit,
    onItemClick: (MyPackItem) -> Unit,
) {
    when (progress) {
        Progress.Error -> PackMessage(error, "Retry", onRetry)
        Progress.Success -> LazyColumn(Modifier.fillMaxSize().testTag("myPacks")) {
            if (total != null) item {
                Card(Modifier.fillMaxWidth().padding(16.dp).clickable(onClick = onTotalClick).testTag("totalValue")) {
                    Column(Modifier.padding(16.dp)) {
                        Text("Total value")
                        Text(rupees(total.currentValue, showAmount), style = MaterialTheme.typography.headlineSmall)
                        Text("Invested " + rupees(total.invested, showAmount))
                    }
                }
            }
            if (items.isEmpty()) item { PackMessage("You hold no packs yet") }
            items(items, key = { it.id }) { pack ->
                Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable { onItemClick(pack) }) {
                    Column(Modifier.padding(12.dp)) {
                        Text(pack.name, fontWeight = FontWeight.Bold)
                        LabelValue("Current value", rupees(pack.currentValue, showAmount))
                        LabelValue("Returns", percent(pack.pnlPercent))
                    }
                }
            }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

@Composable
private fun AllPacksPage(
    progress: Progress,
    error: String,
    items: List<PackItem>,
    sortApplied: Boolean,
    onRetry: () -> Unit,
    onFilter: () -> Unit,
    onItemClick: (PackItem) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        TextButton(onClick = onFilter) { Text(if (sortApplied) "Sort & filter (applied)" else "Sort & filter") }
        when (progress) {
            Progress.Error -> PackMessage(error, "Retry", onRetry)
            Progress.Success -> LazyColumn(Modifier.fillMaxSize().testTag("allPacks")) {
                items(items, key = { it.id }) { pack ->
                    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable { onItemClick(pack) }.testTag("pack-${pack.id}")) {
                        Column(Modifier.padding(12.dp)) {
                            Text(pack.name, fontWeight = FontWeight.Bold)
                            Text(pack.description)
                            LabelValue("Returns", percent(pack.returns))
                            LabelValue("Min. investment", rupees(pack.minAmount))
                        }
                    }
                }
            }
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
