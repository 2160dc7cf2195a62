package feature.tpsl.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.brivavio.PairState
import app.core.ApiResult
import model.TpslOrder
import org.koin.core.context.GlobalContext
import pairs.PairInfo
import progress.Progress
import repository.TpslRepository
import uistate.ResultState

/**
 * [TPSLSheet] in the lowered call shape of the pair screens' restart lambda, which hands it the
 * pairs' [state]: while the pairs load the sheet shimmers, a failed load shows its message, and once
 * loaded the sheet lists [pairInfo]'s open TP/SL orders from the server. Bit 2 of [defaultBits]: no
 * modifier; bit 4 (or no [sheetState]): the sheet's own state.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun TPSLSheet(
    pairInfo: PairInfo,
    state: PairState,
    modifier: Modifier?,
    onDismiss: () -> Unit,
    sheetState: SheetState?,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) = composer.composeOn {
    val orders by produceState<ResultState<List<TpslOrder>>>(ResultState.Loading, pairInfo.symbol, state.progress) {
        value = when (state.progress) {
            Progress.Idle -> ResultState.Idle
            Progress.Loading -> ResultState.Loading
            Progress.Error -> ResultState.Error(state.errorMessage)
            Progress.Success -> when (val result = GlobalContext.get().get<TpslRepository>().orders(pairInfo.symbol)) {
                is ApiResult.Success -> ResultState.Success(result.data)
                is ApiResult.Failure -> ResultState.Error(result.message ?: result.error.orEmpty())
                else -> ResultState.Error(result.toString())
            }
        }
    }
    val sheet = if (defaultBits and 16 != 0 || sheetState == null) rememberModalBottomSheetState(skipPartiallyExpanded = true) else sheetState
    TPSLSheet(pairInfo, orders, if (defaultBits and 4 != 0 || modifier == null) Modifier else modifier, onDismiss, sheet)
}
