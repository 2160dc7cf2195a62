/*
 * Shows the futures pairs: an account name when there is one, a search field, and then, by load
 * progress, the matching pairs with live prices, a failure message with Retry, or a loading text.
 * Prices come from the view model's ticker map, not the pair state, so a ticker update redraws
 * only the price texts. The second overload opens a restart group, resolves the defaults and
 * registers a lambda that reruns it.
 */
package futures

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.adapter.composeOn
import app.ui.screens.ScreenContentLambda
import app.brivavio.PairState
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureState
import feature.future.UserState
import progress.Progress
import ralrevik.application.R
import util.formatPrice

/**
 * The futures pairs of [uiState] with their live prices ([viewModel]'s tickers): the search field
 * ([onSearch] with the text), the pairs matching the query (a tap: [onItemClick] with the pair's id),
 * a failed load's message with Retry ([onRetry]); the futures account's name above when the user has one.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun FuturesScreen(
    screenState: FuturesScreenState,
    userState: UserState,
    uiState: PairState,
    viewModel: FPairVM,
    onRetry: () -> Unit,
    onSearch: (Any?) -> Unit,
    onItemClick: (Any?) -> Unit,
    modifier: Modifier = Modifier,
    futureState: FutureState? = null,
) {
    // Collected with the lifecycle, so tickers update only while the screen's lifecycle is at
    // least started.
    val tickers by viewModel.tickerMap.collectAsStateWithLifecycle()
    Column(modifier.fillMaxSize()) {
        userState.orderBookState?.let { Text(it.accountName, Modifier.padding(16.dp).testTag("futures_account_name")) }
        // The field shows uiState.searchQuery, so typed text appears only once onSearch leads to a
        // new pair state carrying it.
        OutlinedTextField(
            value = uiState.searchQuery,
            onValueChange = { onSearch(it) },
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("futures_screen_search"),
            label = { Text(stringResource(R.string.futures_search_pairs)) },
            singleLine = true,
        )
        when (uiState.progress) {
            Progress.Success -> {
                val query = uiState.searchQuery.trim()
                // The query is trimmed and matched case-insensitively against symbol or base: "
                // eth " becomes "eth" and keeps ETHUSDT; an empty query keeps every pair.
                val shown = uiState.pairInfos.filter { query.isEmpty() || it.symbol.contains(query, true) || it.base.contains(query, true) }
                LazyColumn(Modifier.fillMaxSize()) {
                    // Keying rows by pair id keeps each row's identity as the filter changes;
                    // LazyColumn rejects duplicate keys, so shown pair ids must be unique.
                    items(shown, key = { it.pairId }) { info ->
                        Row(Modifier.fillMaxWidth().clickable { onItemClick(info.pairId) }.padding(16.dp).testTag("futures_item_${info.pairId}")) {
                            Text(info.symbol, Modifier.weight(1f))
                            // Shows "--" until the ticker map has an entry for the pair; otherwise
                            // the price is formatted with the pair's own precision.
                            Text(tickers[info.pairId]?.price()?.formatPrice(info.pricePrecision) ?: "--")
                        }
                    }
                }
            }
            Progress.Error -> Column(Modifier.padding(16.dp)) {
                // A blank error message falls back to the generic failure string.
                Text(uiState.errorMessage.ifBlank { stringResource(R.string.futures_pairs_failed) })
                Button(onClick = onRetry, modifier = Modifier.testTag("futures_screen_retry")) { Text("Retry") }
            }
            else -> Text(stringResource(R.string.futures_loading), Modifier.padding(16.dp))
        }
    }
}

/** [FuturesScreen] in its lowered call shape, a restart group re-run by [ScreenContentLambda] 1: bit 7 of [default] means no modifier, bit 8 no futures state. */
@JvmName("futuresScreenLowered")
fun FuturesScreen(
    screenState: FuturesScreenState,
    userState: UserState,
    uiState: PairState,
    viewModel: FPairVM,
    onRetry: () -> Unit,
    onSearch: (Any?) -> Unit,
    onItemClick: (Any?) -> Unit,
    modifier: Modifier?,
    futureState: FutureState?,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    val group = composer!!.startRestartGroup(-1946720171)
    group.composeOn {
        // Bit 128 of default or a null modifier gives Modifier, and bit 256 gives a null futures
        // state; default 384 applies both.
        FuturesScreen(
            screenState, userState, uiState, viewModel, onRetry, onSearch, onItemClick,
            if (default and 128 != 0 || modifier == null) Modifier else modifier,
            if (default and 256 != 0) null else futureState,
        )
    }
    // endRestartGroup returns null when nothing in the group needs restarting; otherwise the
    // lambda reruns this overload with the same arguments and flags.
    group.endRestartGroup()?.updateScope(
        ScreenContentLambda(screenState, userState, uiState, viewModel, onRetry, onSearch, onItemClick, modifier, futureState, changed, default)
    )
}
