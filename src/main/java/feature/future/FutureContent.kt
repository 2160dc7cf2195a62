/*
 * Composes the body of the futures scaffold. It reads the navigator from FutureNavigatorKey,
 * launches an effect that can send the user to the downtime screen, then shows PairScreen with the
 * master, pair and transaction view models. The effect lambda is kept in the composer's remembered
 * slot and is rebuilt only when pairState or the navigator changes.
 */
package feature.future

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.brivavio.nav.PairScreen
import feature.future.transactions.TransactionViewModel
import com.ralrevik.feature.future.listing.FPairVM
import kotlinx.coroutines.CoroutineScope

/** Scaffold content: runs the downtime navigation effect and shows the futures pair screen. */
@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
class FutureContent(
    private val pairState: State<FutureUiState>,
    private val masterVm: FutureMasterViewModel,
    private val pairVm: FPairVM,
    private val transactionVm: TransactionViewModel
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        padding: PaddingValues,
        composer: Composer,
        flags: Int
    ) {
        // When the changed bits mark the parameters as unchanged and the composer allows skipping,
        // the whole body is skipped and the previous output is kept.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val pairEffectState = composer.consume(FutureNavigatorKey) as FutureState
            val localNavigator = pairEffectState.navigator
            val downtimeEffect = pairState.value.downtime
            composer.startReplaceableGroup(-1147936180)
            val effectInvalid = composer.changed(pairState) or composer.changed(localNavigator)
            val rememberedEffect = composer.rememberedValue()
            val onAction = if (effectInvalid || rememberedEffect == Composer.Empty) {
                val lambda: suspend CoroutineScope.() -> Unit = { DowntimeNavEffect(localNavigator, pairState) }
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedEffect as suspend CoroutineScope.() -> Unit
            composer.endReplaceableGroup()
            // The effect is keyed on the downtime flag, so it restarts each time that flag flips.
            // A flip from false to true runs DowntimeNavEffect, which navigates; a flip back
            // restarts it, but it finds no downtime and does nothing.
            LaunchedEffect(downtimeEffect, onAction, composer, 0)
            val futureState = composer.consume(FutureNavigatorKey) as FutureState
            PairScreen(masterVm, pairVm, transactionVm, futureState.navigator, null, composer, 0, 16)
        }
    }
}
