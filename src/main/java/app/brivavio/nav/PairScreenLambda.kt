/*
 * Stores a composable's arguments and calls that composable again when invoked with a Composer.
 * The primary constructor keeps four untyped captured values, the modifier and two bit masks.
 * invoke picks a composable by kind and casts each captured value back to the type that composable
 * takes. The secondary constructors fix which argument goes into which slot for two call shapes.
 * Slot order must match the branch that kind selects, or a cast fails only when invoke runs.
 */
package app.brivavio.nav

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.format.DecimalPlaces
import pairs.PairInfo
import app.brivavio.PairState
import app.profile.appearance.AppearanceSheet
import theme.UiTheme
import app.ui.onboarding.PairDataCardContent
import app.ui.onboarding.PairDataHeaderContent
import app.ui.onboarding.PairDataPayload
import app.ui.onboarding.PairDataState
import app.ui.pair.PairUiContent
import app.ui.pair.PairUiState
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionViewModel
import feature.profile.sheet.FeeDetailSheet
import feature.tpsl.detail.TPSLSheet
import kotlinx.coroutines.CoroutineScope

/**
 * Restart lambda that re-invokes one of several composables, selected by [kind],
 * with the arguments it captured.
 */
@Suppress("LongParameterList", "UNCHECKED_CAST")
internal class PairScreenLambda(
    val changedBits: Int,
    val defaultBits: Int,
    val kind: Int,
    val modifier: Modifier,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
) : Function2<Composer, Int, Unit> {
    /**
     * Sets kind to 3, so the TPSL branch reads pairInfo, state, onDismiss and sheetState as
     * captured1 to captured4 in that order.
     */
    constructor(
        pairInfo: PairInfo,
        state: PairState,
        modifier: Modifier,
        onDismiss: () -> Unit,
        sheetState: SheetState?,
        changedBits: Int,
        defaultBits: Int,
    ) : this(changedBits, defaultBits, 3, modifier, pairInfo, state, onDismiss, sheetState)

    /**
     * Puts sheetState in captured3 and scope in captured4. This layout matches kind 5 and every
     * kind above 5, which both read a SheetState and a nullable CoroutineScope from those slots.
     */
    constructor(
        captured1: Any?,
        captured2: Any?,
        sheetState: SheetState,
        modifier: Modifier,
        scope: CoroutineScope?,
        changedBits: Int,
        defaultBits: Int,
        kind: Int,
    ) : this(changedBits, defaultBits, kind, modifier, captured1, captured2, sheetState, scope)

    /**
     * The changed argument is not used. Each branch instead passes updateChangedFlags(changedBits
     * or 1), so the lowest bit is always set; for example, a stored 6 becomes 7 first.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): Unit = when (kind) {
        // Kind 0 expects the three view models and the navigator in slots 1 to 4. The casts are
        // checked only here, at recomposition, not when the lambda is built.
        0 -> PairScreen(
            masterVm = captured1 as FutureMasterViewModel,
            pairVm = captured2 as FPairVM,
            transactionVm = captured3 as TransactionViewModel,
            appState = captured4 as MasterNavigator,
            modifier = modifier,
            composer = composer,
            updateChangedFlags(changedBits or 1),
            defaultBits = defaultBits,
        )
        // Kinds 1 and 2 share one slot layout and differ only in the payload type in captured1.
        1 -> PairDataHeaderContent(
            data = captured1 as PairDataPayload,
            currency = captured2 as String,
            coinCode = captured3 as String,
            decimalPlaces = captured4 as DecimalPlaces,
            modifier = modifier,
            composer = composer,
            updateChangedFlags(changedBits or 1),
            defaultBits = defaultBits,
        )
        // Takes a PairDataState where kind 1 takes a PairDataPayload. Swapping the two kinds
        // throws ClassCastException on the first cast.
        2 -> PairDataCardContent(
            data = captured1 as PairDataState,
            currency = captured2 as String,
            coinCode = captured3 as String,
            decimalPlaces = captured4 as DecimalPlaces,
            modifier = modifier,
            composer = composer,
            updateChangedFlags(changedBits or 1),
            defaultBits = defaultBits,
        )
        // captured4 may be null because the cast targets SheetState?. By contrast, kinds 5 and
        // above cast to a non-null SheetState.
        3 -> TPSLSheet(
            pairInfo = captured1 as PairInfo,
            state = captured2 as PairState,
            modifier = modifier,
            onDismiss = captured3 as () -> Unit,
            sheetState = captured4 as SheetState?,
            composer = composer,
            updateChangedFlags(changedBits or 1),
            defaultBits = defaultBits,
        )
        // Generic types are erased, so the casts to () -> Unit check only that each value is a
        // Function0, not its signature.
        4 -> PairUiContent(
            state = captured1 as PairUiState,
            navigateToDetail = captured2 as () -> Unit,
            navigateToKyc = captured3 as () -> Unit,
            onRetry = captured4 as () -> Unit,
            modifier = modifier,
            composer = composer,
            updateChangedFlags(changedBits or 1),
            defaultBits = defaultBits,
        )
        // Uses the same slot layout as the fallback branch below, which handles every kind not
        // matched above.
        5 -> AppearanceSheet(
            uiTheme = captured1 as UiTheme,
            onSelect = captured2 as (UiTheme) -> Unit,
            sheetState = captured3 as SheetState,
            modifier = modifier,
            scope = captured4 as CoroutineScope?,
            composer = composer,
            updateChangedFlags(changedBits or 1),
            defaultBits = defaultBits,
        )
        else -> FeeDetailSheet(
            tag = captured1 as String,
            // the list's element type is not checked here
            fees = captured2 as List<Nothing>,
            sheetState = captured3 as SheetState,
            modifier = modifier,
            scope = captured4 as CoroutineScope?,
            composer = composer,
            updateChangedFlags(changedBits or 1),
            defaultBits = defaultBits,
        )
    }
}
