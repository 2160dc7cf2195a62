/*
 * Holds a second set of six no-argument actions selected by kind, each rebuilding its three
 * captured values from the untyped slots by cast: coach-mark dismissal, navigation to a pack
 * overview, filling a close-position price, submitting a fund transfer, and two ways of hiding a
 * bottom sheet. The slot order differs per branch and must match what the caller stored. Every
 * branch returns Unit, and any kind other than 0 to 4 takes the last branch.
 */
package app.cyravio.listing

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.core.NumberUtils
import app.funds.FundTransferSheetState
import app.taldera.navigation.TaldeRaAppState
import app.futures.closeposition.ClosePositionSheetState
import app.futures.closeposition.PriceRefreshState
import prices.PriceInfo
import com.ralrevik.cyravio.listing.state.AllPackUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ActionLambda2(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val allPackUiState = first as AllPackUiState
                val onCoachMarkDone = second as () -> Unit
                val state = third as TaldeRaScreenState

                // Unlike ActionLambda's kind 0, the callback runs before the hide coroutine is
                // launched, and the screen state sits in the third slot.
                if (allPackUiState.autoCoachMark) {
                    onCoachMarkDone()
                }
                state.scope.launch {
                    state.hideCoachMarks()
                }
            }

            1 -> {
                val appState = first as TaldeRaAppState
                val packId = second as Long?
                val s3Key = third as String?

                appState.navigateToOverview(packId, s3Key ?: "")
            }

            2 -> {
                val closePositionSheetState = first as ClosePositionSheetState
                val priceMap = second as Map<*, *>
                val priceRefreshState = third as PriceRefreshState

                closePositionSheetState.setPrice(
                    (priceMap[priceRefreshState.position?.code] as PriceInfo?)?.price()?.toString() ?: ""
                )
            }

            3 -> {
                val onTransferFund = first as (Any?, Any?) -> Unit
                val fundTransferSheetState = second as FundTransferSheetState
                val keyboardController = third as SoftwareKeyboardController?

                onTransferFund(
                    fundTransferSheetState.transferType(),
                    NumberUtils.toAmount(fundTransferSheetState.amount.value.toDoubleOrNull())
                )
                keyboardController?.hide()
            }

            4 -> {
                val scope = first as CoroutineScope
                val navigateToJalteRel = second as () -> Unit
                val sheetState = third as SheetState

                scope.launch {
                    sheetState.hide()
                }
                // Navigation does not wait for the sheet to finish hiding, since hide runs in the
                // launched coroutine.
                navigateToJalteRel()
            }

            else -> {
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                val showSheet = third as MutableState<Boolean>
                scope.launch {
                    sheetState.hide()
                    // The flag is cleared only after hide returns in the same coroutine, so it
                    // flips once the hide has finished.
                    showSheet.value = false
                }
            }
        }
        return Unit
    }
}
