/*
 * Holds preview and error-banner composables for the buy/sell screen. The preview wrapper provides
 * a sell-mode config, then renders a screen filled from one fixed sample quote with no-op
 * navigation callbacks.
 */
package app.buysell

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.SnackbarType
import app.ui.bottomsheet.showAlert
import presentation.PreviewState

object BuySellComposables {
    val buySellPreviewLambda: @Composable (() -> Unit) = lambda@{
        // previewContentLambda is read when this lambda runs, not when the object initializes, so
        // its later declaration is not a problem.
        CompositionLocalProvider(
            BuySellCache.cache.provides(BuySellConfig(isBuy = false)),
            content = previewContentLambda
        )
    }
    val previewContentLambda: @Composable (() -> Unit) = lambda@{
        val state = rememberBuySellScreenState()
        // Written on every recomposition, so the state keeps showing the sample quote.
        state.quote.value = PreviewState.singlePackQuote.quote
        BuySellScreen(
            state = state,
            homeRoute = true,
            quote = PreviewState.singlePackQuote.quote,
            fees = PreviewState.singlePackQuote.fees,
            breakdown = PreviewState.singlePackQuote.breakdown,
            onGoToTransaction = {},
            onDismissEvent = {}
        )
    }
    val errorBannerLambda: @Composable (AnimatedVisibilityScope.() -> Unit) =
        {
            showAlert(
                title = stringResource(2131953751),
                subtitle = stringResource(2131951710),
                type = SnackbarType.Error
            )
        }
}
