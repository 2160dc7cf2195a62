package socket.repository

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import app.buysell.BuySellScreenState
import app.core.NumberUtils
import feature.future.FutureMainContainerState
import kyc.KycData
import kycsteps.KycStep
import ui.callbacks.items

// Members that ActionHandler calls by the names of its first commit.

/** The KYC steps still owed (see UiCallback's KycData.items). */
internal val KycData.steps: List<KycStep> get() = items

/** Whether the futures container still has the transfer flow's navigation pending. */
internal var FutureMainContainerState.pendingNavigation: Boolean
    get() = shouldShowTransferFundFlow
    set(value) {
        shouldShowTransferFundFlow = value
    }

/** The futures container's selection dialog's visibility. */
internal val FutureMainContainerState.showDialog: MutableState<Boolean> get() = selectBottomSheetState

/** The amount typed on the buy/sell amount screen. */
internal fun BuySellScreenState.amount(): String = amountText.value

/** Whether the amount screen buys (it is not in sell mode). */
internal val BuySellScreenState.isBuy: State<Boolean> get() = derivedStateOf { !isSellMode }

/** The number in [text]; no number gives 0. */
internal fun NumberUtils.parse(text: String?): Double = parseDouble(text)
