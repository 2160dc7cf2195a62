package app.taldera.host

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.core.Outcome
import app.taldera.data.PackChartPoint
import app.taldera.data.PackOverview
import app.taldera.data.PacksRepository
import packs.PackItem

/** What a screen that loads one thing shows: loading, the data, or the error with a retry. */
private sealed interface Loaded<out T> {
    object Loading : Loaded<Nothing>
    data class Data<T>(val value: T) : Loaded<T>
    data class Error(val message: String) : Loaded<Nothing>
}

private fun <T> Outcome<String, T>.loaded(): Loaded<T> = when (this) {
    is Outcome.Success -> Loaded.Data(data)
    is Outcome.Failure -> Loaded.Error(message)
    Outcome.Loading -> Loaded.Loading
}

/**
 * One pack: its summary (unit value, returns, minimum), its value chart over 7 days, 30 days or a
 * year, what it holds, and "Buy now" / "Sell now".
 */
@Composable
fun PackDetailScreen(
    repository: PacksRepository,
    packId: Long,
    packName: String,
    onTrade: (name: String, isBuy: Boolean) -> Unit,
    onBack: () -> Unit,
) {
    var reload by remember { mutableIntStateOf(0) }
    var days by remember { mutableIntStateOf(30) }
    var pack by remember { mutableStateOf<Loaded<PackItem>>(Loaded.Loading) }
    var chart by remember { mutableStateOf<List<PackChartPoint>>(emptyList()) }
    LaunchedEffect(packId, reload) { pack = Loaded.Loading; pack = repository.pack(packId).loaded() }
    LaunchedEffect(packId, days, reload) { chart = (repository.chart(packId, days) as? Outcome.Success)?.data.orEmpty() }

    Column(Modifier.fillMaxSize()) {
        PackTopBar(packName.ifEmpty { "Pack" }, onBack)
        when (val p = pack) {
            Loaded.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is Loaded.Error -> PackMessage(p.message, "Retry") { reload++ }
            is Loaded.Data -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                val item = p.value
                Card(Modifier.fillMaxWidth().testTag("packSummary")) {
                    Column(Modifier.padding(16.dp)) {
                        Text(item.name, style = MaterialTheme.typography.titleLarge)
                        Text(item.description)
                        LabelValue("Unit value", rupees(item.nav))
                        LabelValue("Returns", percent(item.returns))
                        LabelValue("Min. investment", rupees(item.minAmount))
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf(7 to "7D", 30 to "1M", 365 to "1Y").forEach { (d, label) ->
                        FilterChip(selected = days == d, onClick = { days = d }, label = { Text(label) })
                    }
                }
                PackChart(chart)
                Text("Pack composition", style = MaterialTheme.typography.titleMedium)
                item.coins.forEach { LabelValue(it.coin, String.format(java.util.Locale.US, "%.0f%%", it.weight)) }
                Row(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { onTrade(item.name, true) }) { Text("Buy now") }
                    OutlinedButton(onClick = { onTrade(item.name, false) }) { Text("Sell now") }
                }
            }
        }
    }
}

/**
 * The user's holding of one pack: current value, invested, profit and units, the value chart, the
 * pack's transactions, and "Buy more" / "Sell".
 */
@Composable
fun PackOverviewScreen(
    repository: PacksRepository,
    packId: Long,
    packName: String,
    onTrade: (name: String, isBuy: Boolean) -> Unit,
    onBack: () -> Unit,
) {
    var reload by remember { mutableIntStateOf(0) }
    var overview by remember { mutableStateOf<Loaded<PackOverview>>(Loaded.Loading) }
    LaunchedEffect(packId, reload) { overview = Loaded.Loading; overview = repository.overview(packId).loaded() }

    Column(Modifier.fillMaxSize()) {
        PackTopBar(packName.ifEmpty { "Overview" }, onBack)
        when (val o = overview) {
            Loaded.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is Loaded.Error -> PackMessage(o.message, "Retry") { reload++ }
            is Loaded.Data -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                val h = o.value.holding
                Card(Modifier.fillMaxWidth().testTag("overviewSummary")) {
                    Column(Modifier.padding(16.dp)) {
                        Text("Current value", style = MaterialTheme.typography.titleMedium)
                        Text(rupees(h.currentValue), style = MaterialTheme.typography.headlineSmall)
                        LabelValue("Invested", rupees(h.invested))
                        LabelValue("Profit / loss", rupees(h.pnl) + " (" + percent(h.pnlPercent) + ")")
                        LabelValue("Units", String.format(java.util.Locale.US, "%.4f", h.units))
                    }
                }
                PackChart(o.value.chart)
                Text("Transactions", style = MaterialTheme.typography.titleMedium)
                o.value.transactions.forEach { t ->
                    LabelValue((if (t.isBuy) "Bought" else "Sold") + " · " + t.reference, rupees(t.amount))
                }
                Row(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { onTrade(o.value.pack.name, true) }) { Text("Buy more") }
                    OutlinedButton(onClick = { onTrade(o.value.pack.name, false) }, enabled = h.units > 0) { Text("Sell") }
                }
            }
        }
    }
}
