/*
 * Builds the full-screen chart page: a row of Exit full screen and Rotate buttons, a web view that
 * fills the remaining height, and the buy and sell buttons at the bottom. The second ShowChart is
 * the explicit-composer entry point. It resolves default arguments from a bit mask, composes the
 * first one, and registers MultiScreenLambda so Compose can re-run it.
 */
package feature.chart

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Arrangement
import app.adapter.composeOn
import app.ui.cyravio.MultiScreenLambda
import app.webview.WebViewHolder
import app.webview.rememberWebViewHolder
import trade.BuySellButtons
import webview.WebView

/**
 * The full-screen chart page [url] (with the user's [authToken] when there is one): Exit full
 * screen ([onFullScreenExit]) and Rotate ([onRotate]) above it, Buy/Long and Sell/Short below.
 */
@Composable
fun ShowChart(
    url: String,
    onFullScreenExit: () -> Unit,
    onRotate: () -> Unit,
    onBuyLong: () -> Unit,
    onSellShort: () -> Unit,
    authToken: String,
    modifier: Modifier = Modifier,
    webViewHolder: WebViewHolder = rememberWebViewHolder("tradingview"),
) {
    // Keyed on url and authToken, so a change to either cancels the running load and starts a new
    // one; other recompositions do not reload the page.
    LaunchedEffect(url, authToken) {
        // An empty url loads nothing. A blank token loads the page plainly, and any other token
        // goes through loadUrlWithAuth.
        if (url.isEmpty()) return@LaunchedEffect
        if (authToken.isBlank()) webViewHolder.loadUrl(url) else webViewHolder.loadUrlWithAuth(url, authToken)
    }
    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onFullScreenExit, modifier = Modifier.testTag("chart_exit_fullscreen")) { Text("Exit full screen") }
            TextButton(onClick = onRotate, modifier = Modifier.testTag("chart_rotate")) { Text("Rotate") }
        }
        // weight(1f) gives the web view all height left over after the two button rows.
        WebView(webViewHolder, "", Modifier.weight(1f))
        BuySellButtons(onBuyLong, onSellShort)
    }
}

/**
 * [ShowChart] in its lowered call shape, a restart group re-run by [MultiScreenLambda] tag 1: bit 6
 * of [defaultMask] means no modifier, bit 7 (or no [webViewHolder]) the page's own web view.
 */
@JvmName("showChartLowered")
fun ShowChart(
    url: String,
    onFullScreenExit: () -> Unit,
    onRotate: () -> Unit,
    onBuyLong: () -> Unit,
    onSellShort: () -> Unit,
    authToken: String,
    modifier: Modifier?,
    webViewHolder: WebViewHolder?,
    composer: Composer,
    changed: Int,
    defaultMask: Int,
) {
    val group = composer.startRestartGroup(-871562711)
    // Bit 64 of the mask, or a null modifier, falls back to the plain Modifier.
    val m = if (defaultMask and 64 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        // When bit 128 is set or no holder is given, the three-argument-short call lets the
        // default rememberWebViewHolder("tradingview") supply the page's own web view.
        if (defaultMask and 128 != 0 || webViewHolder == null) ShowChart(url, onFullScreenExit, onRotate, onBuyLong, onSellShort, authToken, m)
        else ShowChart(url, onFullScreenExit, onRotate, onBuyLong, onSellShort, authToken, m, webViewHolder)
    }
    // A non-null scope from endRestartGroup is given a lambda holding the original arguments and
    // masks, so a recomposition re-enters this function with the same defaults applied.
    group.endRestartGroup()?.updateScope(
        MultiScreenLambda(url, onFullScreenExit, onRotate, onBuyLong, onSellShort, authToken, modifier, webViewHolder, changed, defaultMask)
    )
}
