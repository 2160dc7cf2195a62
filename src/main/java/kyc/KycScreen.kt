/*
 * Renders the Compose KYC screen from the view model's uiState and drives its bottom sheets
 * through the two scope helpers at the end. Data flows one way: the first composition loads the
 * status, the loaded KycData picks the status text and buttons, and those buttons open sheets. The
 * start path runs consent sheet, giveConsent, initiate sheet, start(), viewModel.initiate, the SDK
 * launcher, then onHvResult, which reloads the status. The manualKyc flag carries a pending switch
 * to the manual flow until the server reports that flow, and then reopens the start step.
 */
package kyc

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.kyc.KycFlowSheet
import app.kyc.KycInfoRow
import app.kyc.KycInitiateSheet
import app.kyc.KycRetrySheet
import app.kyc.KycSheetPlaceholder
import app.kyc.KycStatus
import app.kyc.KycToolbar
import app.kyc.SupportAction
import app.kyc.screen.KycScreenState
import app.kyc.showMessageSheet
import app.taldera.navigation.KycSwitchAction
import app.sheet.pepSheet
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.ZBottomSheet
import app.ui.shimmer.rememberShimmerState
import co.belrabex.hyperkyc.HyperKyc
import navigation.AppState
import progress.Progress
import ralrevik.application.R
import theme.LocalAppTheme
import ui.consent.ChartSettings
import ui.consent.ConsentItem

/**
 * The KYC screen of the Compose flow: the user's verification as the server reports it (not
 * started, pending, rejected with its reason, verified) and its steps. Starting asks for the
 * consents (with the PEP declaration) first, then the initiate sheet starts the vendor SDK, whose
 * result loads the decided status; a rejection offers the re-attempt sheet, an SDK error the
 * message sheet, a PEP declaration the PEP sheet; the flow sheet switches the vendor flow. Back
 * asks before leaving an unfinished verification; the exits are the host's (home, bank, support).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KycScreen(viewModel: KycViewModel, appState: AppState, showDetails: Boolean) {
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Nine sheet states are kept in a fixed order, and each index is tied to one role. List
    // destructuring covers only the first five, so the last four are read by index. Reordering the
    // list changes which sheet each button opens.
    val sheets = List(9) { rememberModalBottomSheetState(skipPartiallyExpanded = true) }
    val (noInternetSheet, errorSheet, consentSheet, loadingSheet, exitSheet) = sheets
    val verificationSheet = sheets[5]
    val initiateSheet = sheets[6]
    val retrySheet = sheets[7]
    val flowSheet = sheets[8]
    val pepState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val shimmer = rememberShimmerState()
    val listState = rememberLazyListState()
    // Remembered without keys, so it is built once and keeps the sheet states and analytics from
    // the first composition.
    val screenState = remember {
        KycScreenState(listState, shimmer, noInternetSheet, errorSheet, consentSheet, loadingSheet, exitSheet, verificationSheet, scope, appState.analytics)
    }
    val navigator = appState.navigator
    // Chooses the server path in viewModel.initiate: true re-attempts after a rejection and false
    // makes a first start. Each button sets it before its sheet opens.
    var reattempt by remember { mutableStateOf(false) }
    // Set while a switch to the manual flow waits for the server; the switched status opens the start step.
    val manualKyc = remember { mutableStateOf(false) }
    // One flag per consent text, in the same order as the consent sheet. The first two must be
    // ticked to agree. The third starts ticked, and the PEP flag sent is its negation, so
    // unticking it sends isPep = true.
    var consents by remember { mutableStateOf(listOf(false, false, true)) }
    val launcher = rememberLauncherForActivityResult(HyperKyc.Contract()) { result -> viewModel.onHvResult(result) }
    val data = state.data

    // The Unit key runs the load once each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.load() }
    // Covers the screen only while loading with no data yet, so later reloads leave the current
    // status visible.
    LaunchedEffect(state.resolveDataProgress()) { screenState.toggleLoadingScreen(state.resolveDataProgress() is Progress.Loading && data == null) }
    LaunchedEffect(state.showHvError) { screenState.toggleErrorSheet(state.showHvError) }
    // Keyed on both values, so the PEP sheet opens whenever either change leaves a pending status
    // with a PEP declaration.
    LaunchedEffect(data?.pepDeclared, data?.status) { if (data?.pepDeclared == true && data.status == KycStatus.Pending) pepState.show() }
    LaunchedEffect(state.dataProgress) { screenState.toggleNoInternetSheet(state.dataProgress is Progress.Error) }
    // Skips the consent sheet when the server already records consent, and goes straight to
    // initiate.
    val openStart: (Boolean) -> Unit = { again ->
        reattempt = again
        scope.launchShow(if (data?.consentGiven == true) initiateSheet else consentSheet)
    }
    // Fires on each change of the server's flow. Clearing the flag first stops a later
    // recomposition from reopening the start step. A rejected status reopens it as a re-attempt.
    LaunchedEffect(data?.currentFlow) {
        if (manualKyc.value && data?.currentFlow == HvFlowRequest.Manual) {
            manualKyc.value = false
            openStart(data.status == KycStatus.Rejected)
        }
    }

    // Either the initiate sheet or the retry sheet can call this, so both are hidden. The SDK
    // launches only if the view model's callback runs, which needs an hv object in the reply.
    fun start() {
        scope.launchHide(initiateSheet, retrySheet)
        viewModel.initiate(reattempt) { config -> launcher.launch(config) }
    }

    // Asks before leaving only once data is loaded and not approved. Otherwise back falls through
    // to the default handling.
    BackHandler(enabled = data != null && data.status != KycStatus.Approved) { screenState.toggleExitSheet(true) }

    Column(Modifier.fillMaxSize()) {
        KycToolbar(
            title = stringResource(R.string.kyc_info_title),
            onBackNav = navigator::onClose,
            onActionButtonClick = navigator::onSupportClick,
            action = SupportAction.Support,
        )
        KycInfoRow(Modifier)()
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val style = LocalAppTheme.current
            if (data != null) {
                Text(statusText(data, showDetails), style = style.typography.body, color = style.colors.primaryText.color)
                // A rejected status with no attempts left shows no action button.
                when (data.status) {
                    KycStatus.NotStarted -> ActionButton(text = stringResource(R.string.kyc_start), onClick = {
                        reattempt = false
                        scope.launchShow(if (data.consentGiven) initiateSheet else consentSheet)
                    }, fullWidth = true)
                    KycStatus.Rejected -> if (data.attemptsLeft > 0) ActionButton(text = stringResource(R.string.kyc_retry_title), onClick = {
                        reattempt = true
                        scope.launchShow(retrySheet)
                    }, fullWidth = true)
                    KycStatus.Approved -> {
                        ActionButton(text = stringResource(R.string.kyc_add_bank), onClick = navigator::onBankClick, fullWidth = true)
                        TextButton(onClick = navigator::onHomeClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.kyc_go_home)) }
                    }
                    KycStatus.Pending -> TextButton(onClick = navigator::onHomeClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.kyc_go_home)) }
                }
                // Switching the flow is offered only before verification has started or after a
                // rejection.
                if (data.status == KycStatus.NotStarted || data.status == KycStatus.Rejected) {
                    TextButton(onClick = { scope.launchShow(flowSheet) }) { Text(stringResource(R.string.kyc_switch_flow)) }
                }
            }
        }
    }

    ZBottomSheet(consentSheet) {
        val texts = listOf(stringResource(R.string.kyc_consent_terms), stringResource(R.string.kyc_consent_records), stringResource(R.string.kyc_consent_not_pep))
        ChartSettings.ConsentList(
            texts.mapIndexed { i, text -> ConsentItem(text, consents[i]) },
            onCheckChange = { index, checked -> consents = consents.toMutableList().also { it[index] = checked } },
            onTextClick = {},
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // Agree does nothing until the first two consents are ticked. The initiate sheet opens
        // straight away and does not wait for the consent reply.
        ActionButton(text = stringResource(R.string.kyc_consent_agree), onClick = {
            if (consents[0] && consents[1]) {
                scope.launchHide(consentSheet)
                viewModel.giveConsent(isPep = !consents[2])
                scope.launchShow(initiateSheet)
            }
        }, fullWidth = true)
    }
    KycInitiateSheet(initiateSheet, onExit = { scope.launchHide(initiateSheet) }, onInitiate = ::start)
    KycRetrySheet(retrySheet, onJalteRel = navigator::onHomeClick, onReAttempt = ::start)
    // Before data loads the sheet shows Auto. Choosing Auto calls the server only when the current
    // flow differs.
    KycFlowSheet(
        data?.currentFlow ?: HvFlowRequest.Auto, flowSheet,
        onAutoKyc = { scope.launchHide(flowSheet); if (data?.currentFlow != HvFlowRequest.Auto) viewModel.switchFlow(HvFlowRequest.Auto) },
        onManualKyc = {
            scope.launchHide(flowSheet)
            KycSwitchAction(screenState, state, openStart, viewModel::switchFlow, manualKyc).invoke()
        },
    )
    KycSheetPlaceholder(loadingSheet)
    // Both sheets show the same errorMessage. Dismissing this one clears the error, while
    // dismissing the no-internet sheet retries the load.
    showMessageSheet(state.errorMessage, errorSheet, onDone = viewModel::dismissError)
    showMessageSheet(state.errorMessage, noInternetSheet, onDone = { viewModel.load() })
    showMessageSheet(stringResource(R.string.kyc_exit_message), exitSheet, onDone = navigator::onClose)
    pepSheet(pepState)
}

@Composable
private fun statusText(data: KycData, details: Boolean): String = when (data.status) {
    KycStatus.NotStarted -> stringResource(if (data.initiated) R.string.kyc_status_incomplete else R.string.kyc_status_not_started)
    KycStatus.Pending -> stringResource(R.string.kyc_status_pending)
    KycStatus.Rejected -> stringResource(R.string.kyc_status_rejected, data.rejectReason.orEmpty(), data.attemptsLeft)
    KycStatus.Approved -> stringResource(R.string.kyc_status_verified)
} + if (details) "\n" + stringResource(R.string.kyc_status_flow, stringResource(if (data.currentFlow == HvFlowRequest.Manual) R.string.kyc_flow_manual else R.string.kyc_flow_auto)) else ""

/**
 * Launches the show and returns at once, so the caller does not wait for the sheet animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun kotlinx.coroutines.CoroutineScope.launchShow(sheet: androidx.compose.material3.SheetState) { launch { sheet.show() } }

/**
 * Starts one coroutine per sheet, so the given sheets hide concurrently rather than one after
 * another.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun kotlinx.coroutines.CoroutineScope.launchHide(vararg sheets: androidx.compose.material3.SheetState) =
    sheets.forEach { sheet -> launch { sheet.hide() } }
