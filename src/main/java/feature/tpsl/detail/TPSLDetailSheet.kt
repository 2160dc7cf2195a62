/*
 * Presents a pair's TP/SL orders in a bottom sheet whose visibility follows a ResultState. One
 * effect shows or hides the sheet and toasts errors, a second watches the sheet's visibility to
 * call onDismiss, and the body switches between a shimmer and TPSLOrderList. A fully expanding
 * sheet state is remembered unless one is passed in.
 */
package feature.tpsl.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.SnackbarType as ToastType
import app.ui.bottomsheet.ZBottomSheetWithHeader
import pairs.PairInfo
import model.TpslOrder
import shimmer.ShimmerLoader
import feature.future.LocalFutureAppDependencies as LocalToastHost
import uistate.ResultState

/**
 * TPSLSheet shows the TP/SL orders of a pair in a bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TPSLSheet(
    pairInfo: PairInfo,
    state: ResultState<List<TpslOrder>>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    state2: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    val mainAction = LocalToastHost.current.toastManager
    // Resolved during composition because stringResource cannot be called from the effect's
    // coroutine.
    val cannotBePurchased = stringResource(2131953147)

    // Show or hide the sheet following the loading state; errors are also reported as a toast.
    LaunchedEffect(state) {
        when (state) {
            is ResultState.Error -> {
                mainAction.showToast(cannotBePurchased, state.message, ToastType.Error, true)
                state2.hide()
            }
            ResultState.Idle -> {
                state2.hide()
            }
            ResultState.Loading, is ResultState.Success -> {
                state2.show()
            }
        }
    }

    // Report the dismissal each time the sheet goes from visible to no longer visible.
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    LaunchedEffect(state2) {
        // Starts false, so a sheet that is hidden from the start never reports a dismissal. For
        // example, Loading shows the sheet and a later Error hides it, which runs onDismiss once.
        var wasVisible = false
        snapshotFlow { state2.isVisible }.collect { visible ->
            if (wasVisible && !visible) {
                // Read through rememberUpdatedState, so a newer onDismiss is called without
                // restarting this collector and losing wasVisible.
                currentOnDismiss.value()
            }
            wasVisible = visible
        }
    }

    ZBottomSheetWithHeader(
        sheetState = state2,
        title = stringResource(2131953539),
        modifier = modifier,
        onDismiss = onDismiss
    ) {
        // Animates on every state change, but Idle, Loading and Error all render the shimmer, and
        // only Success shows the order list.
        AnimatedContent(
            targetState = state,
            modifier = modifier,
            label = "TPSLSheetContent"
        ) { targetState ->
            when (targetState) {
                is ResultState.Success -> {
                    TPSLOrderList(pairInfo, targetState.data)
                }

                else -> {
                    ShimmerLoader(amount = 100)
                }
            }
        }
    }
}
