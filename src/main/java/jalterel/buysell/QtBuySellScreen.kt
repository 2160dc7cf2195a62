/*
 * Draws the quick-trade order screen from the states passed in and reports each user action
 * through a callback; it changes only the two form states and the screen state directly.
 * QtBuySellScreen picks the side's market or limit form state and keeps it in step with the pair
 * and balance through effects. It then lays out a column that stops at the first blocking stage: a
 * load error or loading, sign-in, KYC, an order in flight or finished, or an open fee summary.
 * Only when none of these applies does it show the form, the fee line and the preview button.
 * Preview sends the entered values to onMarketSummary or onLimitSummary, a returned summary
 * replaces the form with FeeSummary, its Confirm calls onExecuteOrder, and OrderResult shows the
 * outcome.
 */
package jalterel.buysell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.amount.MessageItem
import androidx.compose.animation.AnimatedVisibility
import app.amount.AmountInputCard
import app.model.FeeItem
import app.ui.amountentry.AnimatedCoinList
import app.amount.ShimmerTradeInput
import app.amount.TradeInputFields
import app.amount.amountCard
import app.di4.AnalyticsTracker
import app.jalterel.QtFeeSummaryData
import app.kyc.KycStatus
import app.trading.formatAmount
import app.ui.shimmer.ShimmerState
import jalterel.usecase.OrderSide
import jalterel.usecase.QtBuySellState
import me.FeeType
import progress.Progress
import trade.BuySellSide
import trade.BuySellUiStatus
import trade.nav.NavEvent

/**
 * The quick-trade buy/sell screen of one pair: the side (buy, sell) and order type (market,
 * limit) tabs, the live price and the balance the side can spend, the order form (a market
 * amount in the quote currency on a buy and in the coin on a sell, checked by the side's
 * [JalteRelOrderState]; a limit price, amount and quantity checked by its [LimitScreenState]),
 * the preview with the fee summary ([summaryState]: fee, GST, TDS, what is paid or received),
 * then the order's processing and its executed, placed (a limit order stays open) or failed
 * result ([orderState]). A guest is asked to sign in and a user without KYC to complete it.
 */
@Composable
fun QtBuySellScreen(
    screenState: QtBuySellScreenState,
    uiState: QtBuySellUiState,
    feeState: FeeState,
    orderState: OrderExecutionUiState,
    summaryState: PriceInfoState,
    handleNav: (NavEvent) -> Unit,
    onFavouriteClick: () -> Unit,
    onViewFeeClick: () -> Unit,
    onSideChange: (BuySellSide) -> Unit,
    onTypeChange: (BuySellUiStatus) -> Unit,
    onMarketSummary: (Double, Double) -> Unit,
    onLimitSummary: (Double, Double, Double, Boolean) -> Unit,
    onClearSummary: () -> Unit,
    onExecuteOrder: (Int) -> Unit,
    onReload: () -> Unit,
    onReloadFee: () -> Unit,
    modifier: Modifier,
    toolbarState: ShimmerState,
    toolbarOptions: AnalyticsTracker,
) {
    val pair = uiState.pairInfo
    val isBuy = uiState.side is BuySellSide.Buy
    // Any type other than the limit type counts as market, so the market form is what shows unless
    // the limit type is selected.
    val isMarket = uiState.type !is BuySellUiStatus.LimitType
    val marketState = if (isBuy) screenState.marketBuyState else screenState.marketSellState
    val limitState = if (isBuy) screenState.limitBuyState else screenState.limitSellState
    // Null until price info arrives; a buy shows the buy price and a sell shows the sell price.
    val price = uiState.priceInfo?.let { if (isBuy) it.buyPrice else it.sellPrice }
    // Without a pair, quote-currency values format to 2 decimals and coin quantities to 6; the
    // helpers below repeat the same fallbacks.
    val quoteDecimals = pair?.amountScale ?: 2
    val coinDecimals = pair?.quantityScale ?: 6

    // The forms check against the pair's limits and what the side may spend; the limit form's
    // maximum follows the limit price entered (a sell's coins are worth that much at it).
    val limitPrice = limitState.getPrice()
    // The effect is also keyed on the limit price, so each price entered runs it again and
    // recomputes the limit form's cap through atPrice. For example, a sell of 2 coins at a limit
    // of 500 gets a maxAmount of 1000. The market form gets the available balance unchanged.
    LaunchedEffect(pair, uiState.balanceInfo, uiState.side, limitPrice) {
        marketState.quote.value = pair
        marketState.priceValue.value = uiState.balanceInfo?.available
        limitState.setMarket(pair)
        limitState.updateMarketLimits(uiState.balanceInfo?.atPrice(isBuy, limitPrice))
    }
    // The limit forms start at the live prices.
    LaunchedEffect(uiState.priceInfo != null) {
        // The effect is keyed on whether prices exist, not on their values, so it runs when they
        // first arrive; the null check on screenState.prices stops a later restart from
        // overwriting prices already applied.
        if (uiState.priceInfo != null && screenState.prices == null) {
            screenState.prices = uiState.priceInfo
            screenState.applyPrices()
        }
    }

    // Each stage that cannot go on ends the column with return@Column, so the order of the checks
    // below decides which stage wins: load error, loading, sign-in, KYC, order progress, summary,
    // then the form.
    Column(
        modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { handleNav(NavEvent.JalteRelEvent) }, modifier = Modifier.testTag("qt_back")) { Text("Back") }
            Text(
                "${uiState.coinCode}/${uiState.quoteCurrency}",
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f).testTag("qt_title"),
            )
            // The favourite toggle needs a signed-in user and a loaded pair, and it is disabled
            // while a favourite request is pending; a null favourite flag shows the empty star.
            if (uiState.isActiveSession && pair != null) {
                TextButton(onClick = onFavouriteClick, enabled = !uiState.isFavLoading, modifier = Modifier.testTag("qt_favourite")) {
                    Text(if (uiState.isCoinFavourite == true) "★" else "☆")
                }
            }
            TextButton(onClick = { handleNav(NavEvent.QtGraphEvent()) }, modifier = Modifier.testTag("qt_chart")) { Text("Chart") }
        }

        // Tab index 0 is buy and 1 is sell; a tap only reports the side through onSideChange, and
        // the selection moves once uiState.side changes.
        TabRow(selectedTabIndex = if (isBuy) 0 else 1) {
            Tab(selected = isBuy, onClick = { onSideChange(BuySellSide.Buy) }, text = { Text("Buy") }, modifier = Modifier.testTag("side_buy"))
            Tab(selected = !isBuy, onClick = { onSideChange(BuySellSide.Sell) }, text = { Text("Sell") }, modifier = Modifier.testTag("side_sell"))
        }
        // Without limit support no type chips are shown, and the screen keeps whichever type
        // uiState holds.
        if (uiState.isLimitEnabled) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(isMarket, { onTypeChange(BuySellUiStatus.Market) }, { Text("Market") }, Modifier.testTag("type_market"))
                FilterChip(!isMarket, { onTypeChange(BuySellUiStatus.LimitType) }, { Text("Limit") }, Modifier.testTag("type_limit"))
            }
        }

        // An error in the page's own load stops here with a retry. Loading or idle stops the
        // screen only while the pair is null, so a reload with a pair already present keeps
        // showing the form.
        when (uiState.progressState) {
            Progress.Error -> {
                Text(uiState.errorMessage, color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag("qt_error"))
                Button(onClick = onReload) { Text("Retry") }
                return@Column
            }
            Progress.Loading, Progress.Idle -> if (pair == null) {
                Text("Loading…", modifier = Modifier.testTag("qt_loading"))
                // The order form's placeholder (app.amount.ShimmerTradeInput) until the pair arrives.
                ShimmerTradeInput(0, 0, currentComposer, Modifier.fillMaxWidth(), toolbarState, !isMarket)
                return@Column
            }
            Progress.Success -> Unit
        }

        // Without a live price the row shows "--" instead of a number.
        Text(
            if (price != null) "Price: ${price.formatAmount(quoteDecimals, 2)} ${uiState.quoteCurrency}" else "Price: --",
            modifier = Modifier.testTag("qt_price"),
        )

        // Guests see the price but not the balance or the form.
        if (!uiState.isActiveSession) {
            Text("Log in to buy and sell ${uiState.coinCode}")
            Button(onClick = { handleNav(NavEvent.LoginEvent) }, modifier = Modifier.testTag("qt_login")) { Text("Log in") }
            return@Column
        }
        // A null user or any status other than Approved takes this branch.
        if (uiState.userInfo?.kycStatus != KycStatus.Approved) {
            Text("Complete your KYC to start trading")
            Button(onClick = { handleNav(NavEvent.KycEvent) }, modifier = Modifier.testTag("qt_kyc")) { Text("Complete KYC") }
            return@Column
        }

        // The balance is in the quote currency on a buy and in the coin on a sell, so its decimals
        // and unit follow the side.
        val balance = uiState.balanceInfo?.available
        Text(
            if (balance == null) "Available: --"
            else "Available: ${balance.formatAmount(if (isBuy) quoteDecimals else coinDecimals, 2)} ${if (isBuy) uiState.quoteCurrency else uiState.coinCode}",
            modifier = Modifier.testTag("qt_balance"),
        )

        // The order's progress takes priority over the summary and the form; only Idle lets them
        // through.
        when (orderState.progressState) {
            Progress.Loading -> {
                Text("Processing your order…", modifier = Modifier.testTag("order_processing"))
                return@Column
            }
            Progress.Success -> {
                // OrderResult draws nothing when the success carries no trade result.
                OrderResult(orderState, uiState, handleNav, onReload)
                return@Column
            }
            Progress.Error -> {
                Text("Order failed", style = MaterialTheme.typography.titleMedium, modifier = Modifier.testTag("order_failed"))
                // A null error message shows as an empty line under the title.
                Text(orderState.errorMessage.orEmpty(), color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag("order_error"))
                Button(onClick = onReload) { Text("Try again") }
                return@Column
            }
            Progress.Idle -> Unit
        }

        // While a summary exists it replaces the form entirely, so the card's Cancel
        // (onClearSummary) is the only way back to editing.
        val summary = summaryState.feeSummary
        if (summary != null) {
            FeeSummary(summary, uiState, onExecuteOrder, onClearSummary)
            return@Column
        }

        if (isMarket) {
            MarketForm(marketState, isBuy, uiState, price, toolbarState)
        } else {
            LimitForm(limitState, isBuy, uiState)
        }

        // A fee load error shows its message with a retry. In any other status, only the first
        // entry of type Fee is shown, and nothing is shown when the data are null or hold no such
        // entry.
        when (feeState.status) {
            Progress.Error -> Row(verticalAlignment = Alignment.CenterVertically) {
                Text(feeState.error ?: "Fees could not be loaded", color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                TextButton(onClick = onReloadFee) { Text("Retry") }
            }
            else -> feeState.data?.firstOrNull { it.type == FeeType.Fee }?.let { fee ->
                Text("Trading fee: ${fee.percentage}%", modifier = Modifier.testTag("qt_fee"))
            }
        }
        // A failed preview request shows its message here, above the button, while the form stays
        // editable.
        summaryState.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag("summary_error")) }

        // Preview needs the active form to pass its own checks and is disabled while a summary is
        // loading.
        val ready = if (isMarket) marketState.isPreviewReady() else limitState.isReadyToSubmit
        Button(
            onClick = {
                if (isMarket) {
                    // A missing price is sent as 0.0; the amount is in the side's unit as entered
                    // (quote currency on a buy, coins on a sell).
                    onMarketSummary(marketState.getAmountValue(), price ?: 0.0)
                } else {
                    // The limit form supplies its price, amount and quantity together, read from
                    // the form at tap time.
                    onLimitSummary(limitState.getPrice(), limitState.getAmount(), limitState.getQuantity(), false)
                }
            },
            enabled = ready && summaryState.progress != Progress.Loading,
            modifier = Modifier.fillMaxWidth().testTag("qt_preview"),
        ) { Text(if (isBuy) "Preview Buy" else "Preview Sell") }
    }
}

/**
 * The market order's amount card (app.amount.amountCard): in the quote currency on a buy and in the coin on a
 * sell, with what it comes to in the other unit at [price], the percentage shortcuts and the check's message.
 */
@Composable
private fun MarketForm(state: JalteRelOrderState, isBuy: Boolean, uiState: QtBuySellUiState, price: Double?, shimmerState: ShimmerState) {
    // Text that does not parse gives null, and then no conversion is shown.
    val amount = state.amountInput.value.toDoubleOrNull()
    // A buy converts quote currency to coins by dividing and a sell converts coins to quote
    // currency by multiplying. At a price of 200, a buy of 1000 shows 5 coins and a sell of 0.5
    // coins shows 100. A missing price, or one of zero or below, leaves this null and hides the
    // value.
    val otherUnit = if (amount == null || price == null || price <= 0.0) null else if (isBuy) amount / price else amount * price
    // The balance chip selects 100 percent, and a blank error message is passed as null so no
    // supporting text shows.
    amountCard(
        isBuy = isBuy,
        isBalanceLoading = uiState.balanceInfo == null,
        amount = state.amountInput.value,
        selectedPercentage = state.selectedPercent.intValue,
        percentageEnabled = uiState.balanceInfo != null,
        onPercentageSelect = { state.onPercentSelected(it) },
        onAmountUpdate = { state.onAmountInputChanged(it) },
        fiatValue = otherUnit,
        showFiatValue = otherUnit != null,
        maxDecimals = if (isBuy) uiState.pairInfo?.amountScale ?: 2 else uiState.pairInfo?.quantityScale ?: 6,
        coinCode = if (isBuy) uiState.quoteCurrency else uiState.coinCode,
        otherCode = if (isBuy) uiState.coinCode else uiState.quoteCurrency,
        otherDecimals = if (isBuy) uiState.pairInfo?.quantityScale ?: 6 else uiState.pairInfo?.amountScale ?: 2,
        showCoinLabel = false,
        showBalance = uiState.balanceInfo != null,
        onBalanceClick = { state.onPercentSelected(100) },
        modifier = Modifier.fillMaxWidth().testTag("market_amount"),
        supportingText = state.errorMessage.value.ifBlank { null },
        shimmerState = shimmerState,
    )
}

/**
 * The limit order's form: the limit price card (app.amount.AmountInputCard, with its -1%/+1% steps), then the
 * quantity and amount card (app.amount.TradeInputFields) with the percentage shortcuts and the balance the side
 * spends (the quote currency under the amount on a buy, the coin under the quantity on a sell), and the form's
 * messages under their fields.
 */
@Composable
private fun LimitForm(state: LimitScreenState, isBuy: Boolean, uiState: QtBuySellUiState) {
    // Remembered per state object, so switching side, and with it the LimitScreenState, resets the
    // typed price and the chosen percent.
    var priceText by remember(state) { mutableStateOf("") }
    // -1 marks that no percentage is chosen; typing in either field sets it back to this value.
    var selectedPercent by remember(state) { mutableIntStateOf(-1) }
    // Until the user types, the field shows the form's stored price when it is positive and is
    // empty otherwise. Once the user types, the raw text is shown, so partial input such as "12."
    // is not rewritten.
    val shownPrice = priceText.ifEmpty { if (state.getPrice() > 0.0) state.getPrice().toString() else "" }
    val amountScale = uiState.pairInfo?.amountScale ?: 2
    val quantityScale = uiState.pairInfo?.quantityScale ?: 6
    // Each price edit stores the parsed price, with text that does not parse stored as 0.0. It
    // then submits the current quantity text again through onQuantityUpdate so the form works it
    // out at the new price.
    AmountInputCard(
        currency = uiState.quoteCurrency,
        amount = shownPrice,
        maxDecimals = amountScale,
        onAmountChange = { text ->
            priceText = text
            state.setPrice(text.toDoubleOrNull() ?: 0.0)
            state.onQuantityUpdate(state.quantityText.value)
        },
        modifier = Modifier.fillMaxWidth().testTag("limit_price"),
    )
    val balance = uiState.balanceInfo?.available
    // The balance goes under the amount on a buy and under the quantity on a sell, and the other
    // slot gets null. Editing either field clears the chosen percent, and the balance chip selects
    // 100.
    TradeInputFields(
        isBuy,
        state.amountText.value,
        state.quantityText.value,
        false,
        selectedPercent,
        balance != null,
        { selectedPercent = -1; state.onAmountUpdate(it) },
        { selectedPercent = -1; state.onQuantityUpdate(it) },
        { selectedPercent = it; state.onPercentSelected(it) },
        if (isBuy) balance else null,
        if (isBuy) null else balance,
        Pair(amountScale, quantityScale),
        true,
        uiState.coinCode,
        uiState.quoteCurrency,
        { selectedPercent = 100; state.onPercentSelected(100) },
        Modifier.fillMaxWidth().testTag("limit_form"),
        state.getErrors(),
        currentComposer,
        0,
        0,
        0,
    )
}

/**
 * Lays out the preview: price, quantity and order value, then one row per fee entry with its
 * percentage, then the total to pay on a buy or the amount received on a sell. Every row is in the
 * quote currency except the quantity.
 */
@Composable
private fun FeeSummary(summary: QtFeeSummaryData, uiState: QtBuySellUiState, onExecuteOrder: (Int) -> Unit, onClearSummary: () -> Unit) {
    val quote = uiState.quoteCurrency
    val decimals = uiState.pairInfo?.amountScale ?: 2
    val coinDecimals = uiState.pairInfo?.quantityScale ?: 6
    Card(Modifier.fillMaxWidth().testTag("fee_summary")) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                if (summary.side == OrderSide.BUY) "Buy ${uiState.coinCode}" else "Sell ${uiState.coinCode}",
                style = MaterialTheme.typography.titleMedium,
            )
            SummaryRow("Price", "${summary.marketPrice.formatAmount(decimals, 2)} $quote")
            SummaryRow("Quantity", "${summary.inputQuantity.formatAmount(coinDecimals, 2)} ${uiState.coinCode}")
            SummaryRow("Order value", "${summary.buySellAmount.formatAmount(decimals, 2)} $quote")
            summary.fee.forEach { fee ->
                val title = when (fee.type) {
                    FeeType.Fee -> "Fee"
                    FeeType.Gst -> "GST"
                    FeeType.Tds -> "TDS"
                }
                SummaryRow("$title (${fee.feePercentage}%)", "${fee.amount.formatAmount(decimals, 2)} $quote")
            }
            SummaryRow(
                if (summary.side == OrderSide.BUY) "Total to pay" else "You receive",
                "${summary.debitOrCreditAmount.formatAmount(decimals, 2)} $quote",
            )
            // The charges one by one (app.ui.amountentry.AnimatedCoinList), folded until the user asks for them.
            var showBreakdown by remember { mutableStateOf(false) }
            // showBreakdown is remembered inside the card, so it returns to folded whenever the
            // card leaves the composition, for example after Cancel.
            TextButton(onClick = { showBreakdown = !showBreakdown }, modifier = Modifier.testTag("fee_breakdown")) {
                Text(if (showBreakdown) "Hide fee breakdown" else "Fee breakdown")
            }
            // The same fee entries are converted to the app.model fee types for the breakdown
            // list; an entry with a blank title is labelled with its type's name in upper case,
            // such as GST.
            val breakdown = summary.fee.map { fee ->
                val type = when (fee.type) {
                    FeeType.Fee -> app.model.FeeType.Fee
                    FeeType.Gst -> app.model.FeeType.Gst
                    FeeType.Tds -> app.model.FeeType.Tds
                }
                FeeItem(fee.title.ifBlank { type.name.uppercase() }, fee.amount, fee.feePercentage, type)
            }
            AnimatedVisibility(showBreakdown) { AnimatedCoinList(quote, breakdown, false).invoke(this, currentComposer, 0) }
            // Shown when the summary reports that the price changed, above the buttons so it can
            // be read before confirming.
            if (summary.isPriceUpdated) Text("The price has changed", color = MaterialTheme.colorScheme.error)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onClearSummary, modifier = Modifier.testTag("summary_cancel")) { Text("Cancel") }
                // Confirm sends the numeric code of the type currently in uiState and passes none
                // of the summary's figures back.
                Button(onClick = { onExecuteOrder(uiState.type.type) }, modifier = Modifier.testTag("summary_confirm")) { Text("Confirm") }
            }
        }
    }
}

/**
 * The label takes the spare width on the left and the value sits on the right; the value's test
 * tag includes the title, such as summary_Price.
 */
@Composable
private fun SummaryRow(title: String, value: String) {
    Row(Modifier.fillMaxWidth()) {
        Text(title, modifier = Modifier.weight(1f))
        Text(value, modifier = Modifier.testTag("summary_$title"))
    }
}

/**
 * Shows the finished order and draws nothing when there is no trade result. A limit result is
 * reported as placed and open until its price, and a market result shows what was paid or
 * received. The quantity is printed unformatted.
 */
@Composable
private fun OrderResult(orderState: OrderExecutionUiState, uiState: QtBuySellUiState, handleNav: (NavEvent) -> Unit, onReload: () -> Unit) {
    val result = orderState.tradeResult ?: return
    val isLimit = orderState.type is BuySellUiStatus.LimitType
    val decimals = uiState.pairInfo?.amountScale ?: 2
    Card(Modifier.fillMaxWidth().testTag("order_result")) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(if (isLimit) "Order placed" else "Order executed", style = MaterialTheme.typography.titleMedium, modifier = Modifier.testTag("order_status"))
            Text(
                "${if (result.side == OrderSide.BUY) "Buy" else "Sell"} ${result.quantity} ${uiState.coinCode} at " +
                    "${result.price.formatAmount(decimals, 2)} ${uiState.quoteCurrency}",
            )
            if (isLimit) Text("Open until the price reaches ${result.price.formatAmount(decimals, 2)} ${uiState.quoteCurrency}", modifier = Modifier.testTag("order_open"))
            else SummaryRow(if (result.side == OrderSide.BUY) "Paid" else "Received", "${result.finalAmount.formatAmount(decimals, 2)} ${uiState.quoteCurrency}")
            Spacer(Modifier.padding(4.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // View orders opens the history for the order's type; Done calls onReload, as the
                // retry buttons do.
                OutlinedButton(onClick = { handleNav(NavEvent.OrderHistoryEvent(orderState.type)) }) { Text("View orders") }
                Button(onClick = onReload, modifier = Modifier.testTag("order_done")) { Text("Done") }
            }
        }
    }
}

/** What a limit order at [price] may take: the quote currency's worth in coins on a buy, the coins' worth on a sell. */
private fun QtBuySellState.BalanceInfo.atPrice(isBuy: Boolean, price: Double): QtBuySellState.BalanceInfo {
    // With no available balance, or a limit price of zero or below (for example before one is
    // entered), the balance info is returned unchanged.
    val balance = available ?: return this
    if (price <= 0.0) return this
    // A buy caps the quantity, so 1000 at a price of 250 gives a maxQuantity of 4. A sell caps the
    // amount, so 2 coins at 500 give a maxAmount of 1000. Only that one field changes.
    return if (isBuy) copy(maxQuantity = balance / price) else copy(maxAmount = balance * price)
}
