package app.ui.position

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.Outcome
import app.theme.ThemeAccess
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import org.koin.androidx.compose.koinViewModel
import ralrevik.application.R

/**
 * The user's open positions where the futures screens list them (the transactions route, which
 * [app.brivavio.nav.NavEvent.Positions] opens): [PositionView] over the positions the positions view
 * model loads, the pairs of [pairVm] with their live mark prices (watched for the positions' pairs),
 * and the futures wallet of [walletVm] (the margin that may be added), which reloads with each load of the positions.
 */
@Composable
fun OpenPositions(pairVm: FPairVM, walletVm: WalletViewModel, modifier: Modifier = Modifier) {
    val formScreen = koinViewModel<FormScreen>()
    val data by formScreen.positions.collectAsStateWithLifecycle()
    val pairState by pairVm.pairState.collectAsStateWithLifecycle()
    val prices by pairVm.tickerMap.collectAsStateWithLifecycle()
    val wallet by walletVm.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(formScreen) { formScreen.loadPositions() }
    val pairIds = (data as? Outcome.Success)?.data.orEmpty().map { it.symbol }.distinct()
    LaunchedEffect(pairIds) {
        if (pairIds.isNotEmpty()) pairVm.socket.watchMarkPrices(pairIds)
    }
    // Each action on a position (close, margin) reloads the positions: the wallet follows each load (not the first wait).
    LaunchedEffect(data) { if (data !is Outcome.Loading) walletVm.syncWallet() }
    Column(modifier.testTag("open_positions")) {
        Text(stringResource(R.string.futures_positions), style = ThemeAccess.typography().subtitle, color = ThemeAccess.colors().text.primary)
        PositionView(pairState.pairInfoMap(), prices, data, wallet.wallet, formScreen::loadPositions, true, formScreen = formScreen)
    }
}
