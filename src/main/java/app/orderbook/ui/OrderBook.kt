/*
 * Renders an order book in Compose, either as shimmer placeholder rows while there is no data or
 * as two side-by-side columns with bids on the left and asks on the right. OrderBookListing picks
 * the mode, and OrderBookTwoColumns places the two sides. Each side is an OrderBookItems column
 * that draws one OrderBookRow per OrderBookUIInfo. The isAsk and isBid flags pass unchanged down
 * that path and choose the text order, the colours and which edge the depth bar grows from.
 * showCoinAmount separately puts any content under an optional header built from string resources.
 */
package app.orderbook.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.shimmer.ShimmerModifiers
import app.ui.shimmer.ShimmerState
import app.theme.ThemeAccess
import app.theme.StyleLocal
import app.trading.model.OrderBookUIInfo
import app.ui.bottomsheet.VerticalSpacer
import app.ui.modifier.conditional
import app.ui.util.numericStyle

/**
 * The header sits inside AnimatedVisibility, so toggling headerVisible animates it in or out
 * instead of making it jump. The content below is always composed, with spacing between the header
 * and the content.
 */
@Composable
fun showCoinAmount(
    currency: String,
    coin: String,
    content: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    headerVisible: Boolean = true,
    spacing: Dp = 8.dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        AnimatedVisibility(visible = headerVisible) {
            // Each label is localized resource text plus a space and the given name, so coin "BTC"
            // gives the resource text followed by " BTC".
            val coinLabel = stringResource(2131952411) + " " + coin
            val currencyLabel = stringResource(2131951902) + " " + currency
            OrderBookHeader(stringResource(2131951902) + " " + currency, coinLabel, currencyLabel)
        }
        content()
    }
}

/**
 * Rows are emitted in list order, an empty list gives an empty column, and every row gets the same
 * isAsk and isBid flags.
 */
@Composable
fun OrderBookItems(
    isAsk: Boolean,
    isBid: Boolean,
    items: List<OrderBookUIInfo>,
    modifier: Modifier = Modifier,
    spacing: Dp = 4.dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
        content = {
            for (item in items) {
                OrderBookRow(
                    price = item.price,
                    quantity = item.quantity,
                    fraction = item.fraction,
                    isAsk = isAsk,
                    isBid = isBid,
                )
            }
        },
    )
}

/**
 * Bids are composed first so they sit on the left, with an 8 dp spacer before the asks. Callers
 * give each side weight(1f) so the two columns split the remaining width equally.
 */
@Composable
fun OrderBookTwoColumns(
    bidsOrderContent: @Composable RowScope.() -> Unit,
    asksOrderContent: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        content = {
            bidsOrderContent()
            VerticalSpacer(8.dp)
            asksOrderContent()
        },
    )
}

@Composable
fun OrderBookRow(
    price: String,
    quantity: String,
    fraction: Float,
    modifier: Modifier = Modifier,
    isAsk: Boolean = false,
    isBid: Boolean = false,
) {
    // On first composition the value starts at fraction without animating. Each later change waits
    // 100 ms and then eases over 300 ms, so the bar slides to its new depth.
    val progress = animateFloatAsState(
        targetValue = fraction,
        animationSpec = tween(durationMillis = 300, delayMillis = 100, easing = FastOutSlowInEasing),
        label = "progress",
    )
    Box(modifier = modifier) {
        Row(
            modifier = modifier.fillMaxWidth(),
        ) {
            // Ask rows show quantity then price, and other rows show price then quantity, so the
            // two columns mirror each other. Only ask rows weight this first cell.
            Text(
                text = if (isAsk) quantity else price,
                modifier = Modifier.conditional(isAsk) { weight(1f) },
                color = if (isAsk) {
                    if (isBid) StyleLocal.current.colors.trade.bid else StyleLocal.current.colors.trade.ask
                } else {
                    StyleLocal.current.colors.text.primary
                },
                style = numericStyle(ThemeAccess.typography().body),
            )
            Text(
                text = if (isAsk) price else quantity,
                modifier = Modifier.conditional(!isAsk) { fillMaxWidth() },
                color = if (isAsk) {
                    ThemeAccess.colors().text.primary
                } else if (isBid) {
                    ThemeAccess.colors().trade.bid
                } else {
                    ThemeAccess.colors().trade.ask
                },
                textAlign = TextAlign.End,
                style = numericStyle(ThemeAccess.typography().body),
            )
        }
        // Depth bar whose width follows the animated fraction of the total volume
        val barColor = if (isBid) ThemeAccess.colors().depth.bid else ThemeAccess.colors().depth.ask
        // The bar is declared after the text row, so the Box draws it on top at a fixed 24 dp
        // height. Its width is the animated fraction of the available width. A bid row with
        // fraction 0.4 is aligned TopEnd and covers the rightmost 40 percent, and an ask row grows
        // from the left.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress.value)
                .height(24.dp)
                .background(barColor)
                .align(if (isAsk) Alignment.TopStart else Alignment.TopEnd),
        )
    }
}

/**
 * Four placeholder cells follow the two-column layout: two equal-weight cells, an 8 dp spacer,
 * then two more. The second cell of each pair aligns to the end, and each placeholder spans 70
 * percent of its cell. An empty Text with the numeric body style gives every cell the height of
 * one text line, and all cells share shimmerState.
 */
@Composable
fun OrderBookShimmer(
    modifier: Modifier = Modifier,
    shimmerState: ShimmerState,
) {
    Row(
        modifier = modifier,
        content = {
            Box(modifier = Modifier.weight(1f)) {
                Text(
                    text = "",
                    modifier = ShimmerModifiers.shimmer(Modifier.fillMaxWidth(0.7f), ThemeAccess.shapes().small, shimmerState),
                    style = numericStyle(ThemeAccess.typography().body),
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                Text(
                    text = "",
                    modifier = ShimmerModifiers.shimmer(
                        Modifier.fillMaxWidth(0.7f).align(Alignment.TopEnd),
                        ThemeAccess.shapes().small,
                        shimmerState,
                    ),
                    style = numericStyle(ThemeAccess.typography().body),
                )
            }
            VerticalSpacer(8.dp)
            Box(modifier = Modifier.weight(1f)) {
                Text(
                    text = "",
                    modifier = ShimmerModifiers.shimmer(Modifier.fillMaxWidth(0.7f), ThemeAccess.shapes().small, shimmerState),
                    style = numericStyle(ThemeAccess.typography().body),
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                Text(
                    text = "",
                    modifier = ShimmerModifiers.shimmer(
                        Modifier.fillMaxWidth(0.7f).align(Alignment.TopEnd),
                        ThemeAccess.shapes().small,
                        shimmerState,
                    ),
                    style = numericStyle(ThemeAccess.typography().body),
                )
            }
        },
    )
}

@Composable
fun OrderBookListing(
    asksItemsList: List<OrderBookUIInfo>,
    bidsItemsList: List<OrderBookUIInfo>,
    shimmerState: ShimmerState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = {
            if (asksItemsList.isEmpty() && bidsItemsList.isEmpty()) {
                // A fixed six placeholder rows stand in for the book until data arrives.
                repeat(6) {
                    OrderBookShimmer(shimmerState = shimmerState)
                }
            } else {
                OrderBookTwoColumns(
                    bidsOrderContent = {
                        OrderBookItems(
                            isAsk = false,
                            isBid = true,
                            items = bidsItemsList,
                            modifier = Modifier.weight(1f),
                        )
                    },
                    asksOrderContent = {
                        OrderBookItems(
                            isAsk = true,
                            isBid = false,
                            items = asksItemsList,
                            modifier = Modifier.weight(1f),
                        )
                    },
                )
            }
        },
    )
}
