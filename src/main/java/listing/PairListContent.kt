package listing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.ThemeAccess
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import progress.Progress
import ralrevik.application.R
import util.formatPrice

/**
 * The futures pairs listing (the Route graph's start): a search field over the pairs of [vm],
 * each pair with its live price from the futures feed; a tap opens the pair ([onSelect] gets its
 * id). While the futures data of [masterVm] loads, or the pairs fail to load, that shows instead.
 */
@Composable
fun PairListContent(
    vm: FPairVM,
    masterVm: FutureMasterViewModel,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val pairState by vm.pairState.collectAsStateWithLifecycle()
    val tickers by vm.tickerMap.collectAsStateWithLifecycle()
    val masterState by masterVm.uiState.collectAsStateWithLifecycle()
    val colors = ThemeAccess.colors()
    val typography = ThemeAccess.typography()
    // Live prices for the whole listing once the pairs are known (and again when they change).
    LaunchedEffect(pairState.pairInfos) {
        vm.socket.watchMarkPrices(pairState.pairInfos.map { it.pairId })
    }
    Column(modifier = modifier.fillMaxSize().background(colors.background.primary)) {
        OutlinedTextField(
            value = pairState.searchQuery,
            onValueChange = vm::setSearchQuery,
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("futures_search"),
            label = { Text(stringResource(R.string.futures_search_pairs)) },
            singleLine = true,
        )
        when (pairState.progress) {
            Progress.Success -> {
                val query = pairState.searchQuery.trim()
                val shown = pairState.pairInfos.filter {
                    query.isEmpty() || it.symbol.contains(query, true) || it.base.contains(query, true) || it.title.contains(query, true)
                }
                if (shown.isEmpty()) {
                    Text(stringResource(R.string.futures_no_pairs_match, query), Modifier.padding(16.dp), color = colors.text.secondary)
                }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(shown, key = { it.pairId }) { info ->
                        val price = tickers[info.pairId]
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { onSelect(info.pairId) }.padding(16.dp).testTag("pair_${info.pairId}"),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(Modifier.weight(1f)) {
                                Text(info.symbol, style = typography.title, color = colors.text.primary)
                                Text(info.title, style = typography.bodySmall, color = colors.text.secondary)
                            }
                            Text(
                                text = price?.price()?.formatPrice(info.pricePrecision) ?: "--",
                                modifier = Modifier.testTag("price_${info.pairId}"),
                                style = typography.body,
                                color = colors.text.primary,
                                textAlign = TextAlign.End,
                            )
                        }
                    }
                }
            }
            Progress.Error -> Text(
                pairState.errorMessage.ifBlank { stringResource(R.string.futures_pairs_failed) },
                Modifier.padding(16.dp), color = colors.text.primary,
            )
            else -> if (!masterState.isLoaded || pairState.progress == Progress.Loading) {
                Text(stringResource(R.string.futures_loading), Modifier.padding(16.dp), color = colors.text.secondary)
            }
        }
    }
}
