/*
 * Draws the futures pair picker as a Compose column with three parts. At the top is a header with
 * Close, and below it a search field bound to the state's query. The last part depends on load
 * progress: an error with Retry, the filtered list of pairs with their prices, or a loading text.
 * The body runs inside a restart group, and the scope set at the end lets Compose call it again
 * with the same arguments.
 */
package pair

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.brivavio.PairState
import app.ui.screen2.ScreenContentLambda
import lists.KycListState
import me.SortingOptions
import progress.Progress
import ralrevik.application.R

/**
 * The futures pair picker in its lowered call shape (a restart group that [ScreenContentLambda] 2
 * re-runs): Close ([onDismiss]), the search ([onSearch] with the text), the pairs of [uiState] that
 * match its query with their prices from [priceMap] (a tap hands the pair's id to [onItemSelect],
 * which the restart lambda types by erasure), a failed load with Retry ([onRetry]). Bit 6 of
 * [defaults] means no modifier.
 */
@Suppress("UNCHECKED_CAST")
fun PairSelectionScreen(
    uiState: PairState,
    onRetry: () -> Unit,
    onSearch: (String) -> Unit,
    onDismiss: () -> Unit,
    onItemSelect: (SortingOptions.ChartDuration) -> Unit,
    priceMap: Map<String, String>,
    modifier: Modifier?,
    listState: KycListState,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // startRestartGroup and endRestartGroup must be paired, or the composition's group structure
    // is left unbalanced.
    val group = composer.startRestartGroup(-552830661)
    // Bit 6 (value 64) of defaults marks the modifier as not passed, so defaults 64 uses plain
    // Modifier even when a modifier is given.
    val m = if (defaults and 64 != 0 || modifier == null) Modifier else modifier
    val onSelect = onItemSelect as Any as (String) -> Unit
    group.composeOn {
        Column(m.fillMaxWidth().testTag("pair_selection"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(stringResource(R.string.futures_search_pairs), Modifier.padding(top = 12.dp))
                TextButton(onClick = onDismiss, modifier = Modifier.testTag("pair_selection_close")) { Text("Close") }
            }
            OutlinedTextField(
                value = uiState.searchQuery,
                onValueChange = onSearch,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("pair_selection_search"),
            )
            // Error and Success have their own branches; any other progress shows the loading
            // text.
            when (uiState.progress) {
                Progress.Error -> Column(Modifier.padding(16.dp)) {
                    // A blank error message falls back to the generic failure string.
                    Text(uiState.errorMessage.ifBlank { stringResource(R.string.futures_pairs_failed) })
                    Button(onClick = onRetry) { Text("Retry") }
                }
                Progress.Success -> {
                    val query = uiState.searchQuery.trim()
                    // The match ignores case and looks at the symbol or the base coin; an empty
                    // query keeps every pair. For example, "btc" matches the symbol "BTCUSDT".
                    val shown = uiState.pairInfos.filter { query.isEmpty() || it.symbol.contains(query, true) || it.base.contains(query, true) }
                    LazyColumn(state = listState.lazyListState) {
                        // Keying rows by pair id keeps each row's state with its pair when
                        // filtering changes the list.
                        items(shown, key = { it.pairId }) { info ->
                            Row(
                                Modifier.fillMaxWidth().clickable { onSelect(info.pairId) }.padding(16.dp).testTag("pair_selection_${info.pairId}"),
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                Text(info.symbol)
                                // A pair with no entry in the price map shows "--".
                                Text(priceMap[info.pairId] ?: "--")
                            }
                        }
                    }
                }
                else -> Text(stringResource(R.string.futures_loading), Modifier.padding(16.dp))
            }
        }
    }
    // The scope is null when nothing read here can trigger a restart; otherwise Compose re-runs
    // the screen through this lambda.
    group.endRestartGroup()?.updateScope(
        ScreenContentLambda(uiState, onRetry, onSearch, onDismiss, onItemSelect, priceMap, modifier, listState, changed, defaults)
    )
}
