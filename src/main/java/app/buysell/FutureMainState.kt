@file:OptIn(ExperimentalMaterial3Api::class)

package app.buysell

import androidx.compose.foundation.layout.Arrangement
import app.di4.AnalyticsTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.zenrilor.feeSheetOpen
import androidx.compose.runtime.snapshotFlow
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.adapter.composeOn
import app.settings.navigation.AppNavigation
import app.ui.cyravio.ProcessTransactionSheet
import app.zenrilor.BottomSheetStates
import app.zenrilor.bankSheetOpen
import app.zenrilor.marketValueSheetOpen
import me.FeeItem
import progress.Progress

/**
 * The pack order screens the shrunk code names under FutureMainState: the route of a pack's buy
 * or sell (`tradePack/{isBuy}/{id}`) on its view model.
 */
object FutureMainState {

    /**
     * Buys ([isBuy]) or sells pack [packId]: the amount with its check (minimum, balance or holding),
     * the fee table (fee, GST on it, TDS on a sell), the summary sheet that places the order, and the
     * processing / success / failure sheet (ProcessTransactionSheet) with buy again ([onBuyAgain]),
     * my packs or all packs ([navigateToList]). [navigateToPackDetail] goes back to the pack.
     */
    @Composable
    internal fun BuySellPackRoute(
        packId: Long,
        packName: String,
        isBuy: Boolean,
        mainNav: AppNavigation,
        navigateUp: () -> Unit,
        navigateToList: (Boolean) -> Unit,
        navigateToPackDetail: (Boolean) -> Unit,
        onBuyAgain: () -> Unit,
        viewModel: CampaignRepository,
        modifier: Modifier = Modifier,
        feeCardState: BuySellScreenState? = null,
    ) {
        // The amount's check and the summary sheet as the first commit's ClickAction works them.
        val screenState = feeCardState ?: rememberBuySellScreenState(isSellMode = !isBuy)
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val transaction by viewModel.transactionState.collectAsStateWithLifecycle()
        // Each time the screen shows (back from adding funds or a bank too): the user's status again, and the balance unless it is loading.
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        LaunchedEffect(lifecycle, viewModel) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { RefreshDataAction(viewModel).invoke() }
        }
        BuySellPackScreen(
            packName, state, transaction, navigateUp,
            NavigateToLoginRef(mainNav), NavigateToSignUpRef(mainNav), NavigateToAddBankRef(mainNav), NavigateToDepositRef(mainNav),
            NavigateToKycRef(mainNav), NavigateToKycDetailRef(mainNav), NavigateToRaiseTicketRef(mainNav),
            navigateToList, navigateToPackDetail, NavigateToFeesTdsRef(mainNav),
            // The form's amount is priced and checked by the view model as the text entered.
            { _ -> if (screenState.amountText.value != viewModel.uiState.value.amountText) viewModel.onAmountChange(screenState.amountText.value) },
            ViewFeeClickRef(viewModel), RefreshDataRef(viewModel), BuyAgainAction(viewModel, onBuyAgain, packId),
            { _, isIns -> viewModel.confirm(isIns) },
            modifier, screenState, null, viewModel.analytics, currentComposer, 0, 0, 0, 0,
        )
    }

    /**
     * The pack buy / sell screen on its state and callbacks: the balance card (LiftUpContent), the
     * form (InstantHomeFragment.FormContent: amount, coins, charges), the bottom bar (AnimatedContent:
     * Continue, the KYC's and bank's notes), the summary sheet (opened by ClickAction 0, confirmed
     * through [onBuySellPack]), the add bank, fees and market value sheets, and the processing /
     * success / failure sheet ([relaunch]: buy again; [navigateToList]: my packs or all packs).
     * [pendingSheet] null: the screen keeps its own sheets; [messageState] null: events go nowhere.
     */
    @Composable
    internal fun BuySellPackScreen(
        packName: String,
        uiState: UiState,
        transactionState: TransactionState,
        onNavigateUp: () -> Unit,
        navigateToLogin: () -> Unit,
        navigateToSignUp: () -> Unit,
        navigateToAddBank: () -> Unit,
        navigateToDeposit: () -> Unit,
        navigateToKyc: () -> Unit,
        navigateToKycDetail: () -> Unit,
        navigateToRaiseTicket: () -> Unit,
        navigateToList: (Boolean) -> Unit,
        navigateToDetail: (Boolean) -> Unit,
        navigateToFees: () -> Unit,
        onAmountChange: (Double) -> Unit,
        onViewFeeClick: () -> Unit,
        onRetry: () -> Unit,
        relaunch: () -> Unit,
        onBuySellPack: (Double, Boolean) -> Unit,
        modifier: Modifier = Modifier,
        screenState: BuySellScreenState = rememberBuySellScreenState(isSellMode = !uiState.isBuy),
        pendingSheet: BottomSheetStates? = null,
        messageState: AnalyticsTracker? = null,
    ) {
        val state = uiState
        val isBuy = state.isBuy
        val side = if (isBuy) "Buy" else "Sell"
        val name = state.quote?.packName ?: packName
        val tracker = messageState ?: remember { AnalyticsTracker() }
        val sheetScope = rememberCoroutineScope()
        val summarySheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val tdsSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val bankSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val priceSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val ownSheets = remember(sheetScope) { BottomSheetStates(summarySheet, tdsSheet, bankSheet, priceSheet, sheetScope) }
        val sheets = pendingSheet ?: ownSheets
        // The amount the form last handed on: the view model's own changes (buy again) go back into the form.
        val lastSent = remember { arrayOf<String?>(null) }
        LaunchedEffect(state.amountText, state.quote) {
            if (state.amountText != lastSent[0]) screenState.amountText.value = state.amountText
            screenState.amountValue.value = state.amountText.toDoubleOrNull() ?: -1.0
            screenState.quote.value = state.quote
            if (isBuy) screenState.validateBuyAmount() else screenState.validateSellAmount()
        }
        // The form's amount (InstantHomeFragment.BalanceItem) goes to onAmountChange.
        LaunchedEffect(screenState) {
            snapshotFlow { screenState.amountText.value }.collect { text ->
                lastSent[0] = text
                onAmountChange(text.toDoubleOrNull() ?: 0.0)
            }
        }
        // The fee card opens and closes through ToggleFeeCardRef; its opening is noted for the trade event.
        val feeCardOpen = screenState.isFocused.value
        LaunchedEffect(feeCardOpen) { if (feeCardOpen) onViewFeeClick() }
        // ClickAction 0 opens the summary for the amount it checked; an order under way closes it.
        val summaryOpen = sheets.sheetAmount.value > 0 && state.stage != TradeStage.Processing
        LaunchedEffect(state.stage) { if (state.stage == TradeStage.Processing) sheets.sheetAmount.value = 0.0 }

        Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onNavigateUp) { Text("Back") }
                TextButton(onClick = { navigateToDetail(isBuy) }) { Text("Pack details") }
            }
            Text("$side $name", style = MaterialTheme.typography.titleLarge)
            when (state.progressState) {
                Progress.Error -> {
                    Text(state.errorMessage.ifEmpty { "Could not load the pack" })
                    Button(onClick = onRetry) { Text("Retry") }
                    return@Column
                }
                Progress.Success -> Unit
                else -> Text("Loading…")
            }
            // The balance card: Refresh, Add funds (NavigateClick: the deposit page, or the add bank sheet while the bank is not verified), market value.
            Box(Modifier.fillMaxWidth()) {
                LiftUpContent(screenState, state, sheets, onRetry, navigateToDeposit).invoke(this, currentComposer, 0)
            }
            state.amountError?.let { error ->
                Text(error, color = Color(0xFFD84343), modifier = Modifier.testTag("amount_error"))
            }
            // The form: the amount (Max: all that is available), the pack's coins, the charges card, the invest-all hint.
            InstantHomeFragment.FormContent(
                screenState, summaryOpen || state.stage == TradeStage.Processing, null, state.fees, state.coins,
                { screenState.amountText.value = round2Text(state.available) }, sheets::showMarketValueSheet,
                Modifier.weight(1f), currentComposer, 0, 0,
            )
            // The bottom bar: Continue (ClickAction 0), the fees sheet (FeeOrBankClick 0), the KYC's and bank's notes.
            AnimatedVisibility(visible = state.stage != TradeStage.Processing) {
                AnimatedContent(
                    state, screenState, navigateToLogin, navigateToSignUp, navigateToAddBank,
                    navigateToKyc, navigateToKycDetail, navigateToRaiseTicket,
                    tracker, name, sheets, onViewFeeClick,
                ).invoke(this, currentComposer, 0)
            }
        }

        if (summaryOpen) {
            ModalBottomSheet(onDismissRequest = { sheets.sheetAmount.value = 0.0 }, sheetState = sheets.marketSheetState) {
                Column(Modifier.padding(16.dp).testTag("summary_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("Order summary", style = MaterialTheme.typography.titleMedium)
                    Text("$side $name")
                    Text("Amount " + money(state.amount))
                    FeeTable(state.fees, state.total, isBuy)
                    Button(onClick = { onBuySellPack(state.amount, false) }, modifier = Modifier.fillMaxWidth().testTag("confirm")) { Text("Confirm $side") }
                }
            }
        }

        if (sheets.bankSheetOpen.value) {
            ModalBottomSheet(onDismissRequest = { sheets.bankSheetOpen.value = false }, sheetState = sheets.bankSheetState) {
                Column(Modifier.padding(16.dp).testTag("bank_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("Add a bank account", style = MaterialTheme.typography.titleMedium)
                    Text("Funds are added from your verified bank account. Add one, or wait for yours to be verified.")
                    Button(
                        onClick = { sheets.bankSheetOpen.value = false; navigateToAddBank() },
                        modifier = Modifier.fillMaxWidth().testTag("add_bank"),
                    ) { Text("Add bank account") }
                }
            }
        }

        if (sheets.feeSheetOpen.value) {
            ModalBottomSheet(onDismissRequest = { sheets.feeSheetOpen.value = false }, sheetState = sheets.tdsSheetState) {
                Column(Modifier.padding(16.dp).testTag("fee_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(if (state.hasTds) "Fees, GST and TDS" else "Fees and GST", style = MaterialTheme.typography.titleMedium)
                    BuySellViewModel.feeRates(isBuy).forEach { rate ->
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(rate.title)
                            Text(rate.subtitle.orEmpty())
                        }
                    }
                    TextButton(onClick = { sheets.feeSheetOpen.value = false; navigateToFees() }) { Text("More about fees") }
                }
            }
        }

        if (sheets.marketValueSheetOpen.value) {
            ModalBottomSheet(onDismissRequest = { sheets.marketValueSheetOpen.value = false }, sheetState = sheets.priceSheetState) {
                Column(Modifier.padding(16.dp).testTag("market_value_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("Market value", style = MaterialTheme.typography.titleMedium)
                    Text("A pack's units are bought and sold at the market value of its coins when the order is placed, so the units you get can differ from the estimate.")
                    TextButton(onClick = { sheets.marketValueSheetOpen.value = false }) { Text("Got it") }
                }
            }
        }

        ProcessTransactionSheet(
            transactionState = transactionState,
            onBuyAgain = relaunch,
            navigateToMyPacks = { navigateToList(true) },
            navigateToPackDetail = { navigateToList(false) },
            navigateToAllCyraVio = { navigateToList(false) },
            currency = "₹",
        )
    }

    /**
     * [BuySellPackRoute] in the lowered call shape (PackNavContent): bit 9 of [default] means no
     * [modifier] was given, bit 10 no [feeCardState].
     */
    @JvmName("BuySellPackRouteLowered")
    internal fun BuySellPackRoute(
        packId: Long,
        packName: String,
        isBuy: Boolean,
        mainNav: AppNavigation,
        navigateUp: () -> Unit,
        navigateToList: (Boolean) -> Unit,
        navigateToPackDetail: (Boolean) -> Unit,
        onBuyAgain: () -> Unit,
        viewModel: CampaignRepository,
        modifier: Modifier?,
        feeCardState: BuySellScreenState?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        val m = if (default and (1 shl 9) != 0) Modifier else modifier ?: Modifier
        val s = if (default and (1 shl 10) != 0) null else feeCardState
        composer!!.composeOn {
            BuySellPackRoute(packId, packName, isBuy, mainNav, navigateUp, navigateToList, navigateToPackDetail, onBuyAgain, viewModel, m, s)
        }
    }

    /**
     * [BuySellPackScreen] in the lowered call shape, restarted through PackScreenContent: bit 19 of
     * [changed3] means no [modifier] was given, bits 21 and 22 no [pendingSheet] / [messageState].
     */
    @JvmName("BuySellPackScreenLowered")
    internal fun BuySellPackScreen(
        packName: String,
        uiState: UiState,
        transactionState: TransactionState,
        onNavigateUp: () -> Unit,
        navigateToLogin: () -> Unit,
        navigateToSignUp: () -> Unit,
        navigateToAddBank: () -> Unit,
        navigateToDeposit: () -> Unit,
        navigateToKyc: () -> Unit,
        navigateToKycDetail: () -> Unit,
        navigateToRaiseTicket: () -> Unit,
        navigateToList: (Boolean) -> Unit,
        navigateToDetail: (Boolean) -> Unit,
        navigateToFees: () -> Unit,
        onAmountChange: (Double) -> Unit,
        onViewFeeClick: () -> Unit,
        onRetry: () -> Unit,
        relaunch: () -> Unit,
        onBuySellPack: (Double, Boolean) -> Unit,
        modifier: Modifier?,
        screenState: BuySellScreenState,
        pendingSheet: BottomSheetStates?,
        messageState: AnalyticsTracker?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
        changed2: Int,
        changed3: Int,
    ) {
        val c = composer!!.startRestartGroup(-1265013512)
        val m = if (changed3 and (1 shl 19) != 0) Modifier else modifier ?: Modifier
        val sheets = if (changed3 and (1 shl 21) != 0) null else pendingSheet
        val tracker = if (changed3 and (1 shl 22) != 0) null else messageState
        c.composeOn {
            BuySellPackScreen(
                packName, uiState, transactionState, onNavigateUp, navigateToLogin, navigateToSignUp, navigateToAddBank,
                navigateToDeposit, navigateToKyc, navigateToKycDetail, navigateToRaiseTicket, navigateToList, navigateToDetail,
                navigateToFees, onAmountChange, onViewFeeClick, onRetry, relaunch, onBuySellPack, m, screenState, sheets, tracker,
            )
        }
        c.endRestartGroup()?.updateScope(
            PackScreenContent(
                packName, uiState, transactionState, onNavigateUp, navigateToLogin, navigateToSignUp, navigateToAddBank,
                navigateToDeposit, navigateToKyc, navigateToKycDetail, navigateToRaiseTicket, navigateToList, navigateToDetail,
                navigateToFees, onAmountChange, onViewFeeClick, onRetry, relaunch, onBuySellPack, modifier, screenState,
                pendingSheet, messageState, changed, changed1, changed2, changed3,
            )
        )
    }

    @Composable
    private fun FeeTable(fees: List<FeeItem>, total: Double, isBuy: Boolean) {
        Column(Modifier.fillMaxWidth().testTag("fee_table"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            fees.forEach { fee ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(fee.title)
                    Text(money(fee.amount))
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(if (isBuy) "You pay" else "You receive", style = MaterialTheme.typography.titleSmall)
                Text(money(total), style = MaterialTheme.typography.titleSmall)
            }
        }
    }

    private fun money(v: Double) = "₹" + BuySellViewModel.format(v)

    /** An amount as the amount field takes it (no grouping). */
    private fun round2Text(v: Double) = BuySellViewModel.format(BuySellViewModel.round2(v)).replace(",", "")
}
