/*
 * Shows one trading pair's chart in a web view, with buy and sell buttons below it and a toolbar
 * above. Pair data comes from pairVm.pairState and the auth token from masterVm.uiState, both
 * collected with the lifecycle. A LaunchedEffect loads the theme's chart url into webViewHolder,
 * the same holder the WebView draws from. The rotate button opens HorizontalChartActivity with the
 * url and token, and an OK result from it either goes back or reports the pair's symbol through
 * onSellShort.
 */
package feature.chart

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import feature.future.FutureMasterViewModel
import feature.future.LocalAppState
import com.ralrevik.feature.future.chart.HorizontalChartActivity
import com.ralrevik.feature.future.listing.FPairVM
import components.ToolbarTitle
import app.ui.toolbar.NavigationIcon as IconSource
import ralrevik.application.R
import app.ui.icons.CardIconPainter as ZIcon
import scaffold.AppScaffold
import theme.LocalAppTheme
import app.ui.bottomsheet.ZToolbar
import app.ui.bottomsheet.ToolbarIconButton as ZToolbarIcon
import trade.BuySellButtons
import webview.WebView
import webview.WebViewContainer
import webview.WebViewState
import app.webview.rememberWebViewHolder as rememberWebViewState

/**
 * webViewHolder defaults to a holder remembered under the key "tradingview", so the loads started
 * by the effect and the WebView in the body act on one shared state.
 */
@Composable
fun ChartScreen(
    backNav: () -> Unit,
    onBuyLong: (String) -> Unit,
    onSellShort: (String) -> Unit,
    pairVm: FPairVM,
    masterVm: FutureMasterViewModel,
    modifier: Modifier = Modifier,
    webViewHolder: WebViewState = rememberWebViewState("tradingview")
) {
    // Both states are read as plain snapshots, so the click lambdas and the effect see the values
    // from the composition that created them.
    val pairState = pairVm.pairState.collectAsStateWithLifecycle().value
    val userState = masterVm.uiState.collectAsStateWithLifecycle().value
    val appState = LocalAppState.current
    val context = LocalContext.current

    // Only RESULT_OK is handled, and any other result code from the landscape chart is ignored.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val pairInfo = pairState.pairInfo
            // With no pair loaded there is no symbol to pass on, so the screen navigates back
            // instead.
            if (pairInfo == null) {
                backNav()
            } else {
                onSellShort(pairInfo.symbol)
            }
        }
    }

    // Loads the chart, authenticated when the user has a token
    val isDarkTheme = LocalAppTheme.current.isDark
    // If the url for the current theme is null, nothing is loaded. For example, in dark theme with
    // darkUrl null, no load happens even when url is set.
    LaunchedEffect(pairState.pairInfo, isDarkTheme) {
        // The keys are pairInfo and the theme, so a token that arrives later does not reload the chart until
        // the pair changes. A blank token is treated the same as no token.
        val chartUrls = pairState.pairInfo?.chartUrls
        (if (isDarkTheme) chartUrls?.darkUrl else chartUrls?.url)?.let { url ->
            if (userState.authToken.isNullOrBlank()) {
                webViewHolder.loadUrl(url)
            } else {
                webViewHolder.loadUrlWithAuth(url, userState.authToken)
            }
        }
    }

    // The scaffold's content padding is applied to the Column below, so the chart starts under the
    // toolbar.
    AppScaffold(
        modifier = modifier,
        topBar = {
            ZToolbar(
                actions = {
                    ZToolbarIcon(
                        icon = IconSource.Drawable(R.drawable.ic_rotate),
                        onClick = {
                            val url = pairState.pairInfo?.chartUrls?.url ?: ""
                            val intent = Intent(context, HorizontalChartActivity::class.java)
                            intent.putExtra("HorizontalChartUrl", url)
                            intent.putExtra("AuthToken", userState.authToken)
                            launcher.launch(intent)
                        }
                    )
                    ZToolbarIcon(
                        icon = IconSource.Drawable(R.drawable.ic_close),
                        onClick = backNav
                    )
                },
                title = {
                    val pairInfo = pairState.pairInfo
                    if (pairInfo != null) {
                        // The title is only drawn once pairInfo exists, and the bar has no title
                        // before that.
                        ToolbarTitle {
                            Row(
                                modifier = Modifier.clickable {
                                    // Tapping the title opens the app's shared sheet and hands it
                                    // pairVm's startListenPairInfo as a function reference.
                                    appState.sheet.show(pairVm::startListenPairInfo)
                                },
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Joins base and quote with a dash, so base "BTC" and quote "USDT"
                                // show as "BTC-USDT".
                                Text(text = "${pairInfo.base}-${pairInfo.quote}")
                                ZIcon(
                                    icon = IconSource.Drawable(R.drawable.ic_arrow_down),
                                    size = 24,
                                    tint = LocalAppTheme.current.colors.icon.primary
                                )
                            }
                        }
                    }
                }
            )
        },
        containerColor = LocalAppTheme.current.colors.background.primary
    ) {
        // The dark theme shows the chart from its own url
        val chartUrl = if (LocalAppTheme.current.isDark) {
            // Picks the url the same way as the effect above, falling back to an empty string when
            // there is no pair or no url.
            pairState.pairInfo?.chartUrls?.darkUrl ?: ""
        } else {
            pairState.pairInfo?.chartUrls?.url ?: ""
        }
        Column(modifier = Modifier.padding(it)) {
            // weight(1f) lets the chart fill the height left over after the buttons, and the
            // spinner shows as the placeholder.
            WebViewContainer(
                modifier = Modifier.weight(1f),
                state = webViewHolder,
                placeholder = { CircularProgressIndicator() }
            ) {
                WebView(state = webViewHolder, url = chartUrl)
            }
            // Both buttons do nothing while pairInfo is null, since the symbol comes from it.
            BuySellButtons(
                onBuy = { pairState.pairInfo?.let { info -> onBuyLong(info.symbol) } },
                onSell = { pairState.pairInfo?.let { info -> onSellShort(info.symbol) } }
            )
        }
    }
}
