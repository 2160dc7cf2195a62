/*
 * Packs the arguments of one of five composables into seven untyped slots plus a modifier, a
 * changed word and a defaults mask, and on invoke casts the slots back and calls the composable
 * chosen by switchId. Each secondary constructor fixes switchId, or takes it as an argument, and
 * writes its arguments into the slots the matching branch reads. Because the primary constructor
 * is private, callers must go through those constructors. Every branch passes the composer
 * through, forwards modifier and defaults unchanged, and hands over changed with its lowest bit
 * set via updateChangedFlags.
 */
package app.ui.screen2

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.onboarding.ShimmerLayout
import com.ralrevik.cyravio.model.PackChartData
import app.model.ProfitStatus
import progress.Progress
import kyc.detail.KycDetailUiState
import kycscreen.KycDetailScreen
import lists.KycListState
import me.SortingOptions
import pair.PairSelectionScreen
import app.brivavio.PairState
import ui.widgets.TradeScreenContent

/** Re-runs one of several composables, chosen by [switchId], with its captured arguments. */
internal class ScreenContentLambda private constructor(
    val switchId: Int,
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val modifier: Modifier?,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Selects branch 1. The seven values fill slots 0 to 6 in their own order, which is also the
     * order branch 1 reads them and TradeScreenContent takes them.
     */
    constructor(
        progressState: Progress,
        chartData: PackChartData?,
        durationList: List<SortingOptions.ChartDuration>,
        selectedDuration: SortingOptions.ChartDuration?,
        onDurationChange: (SortingOptions.ChartDuration) -> Unit,
        onChartDrag: (Float) -> Unit,
        onRetry: () -> Unit,
        modifier: Modifier?,
        changed: Int,
        defaults: Int
    ) : this(1, progressState, chartData, durationList, selectedDuration, onDurationChange, onChartDrag, onRetry, modifier, changed, defaults)

    /**
     * Selects branch 2. The slots are filled in a different order from the parameters:
     * onItemSelect in slot 1, priceMap in 2, onDismiss in 3, onSearch in 4, listState in 5 and
     * onRetry in 6, which are the positions branch 2 casts from.
     */
    constructor(
        uiState: PairState,
        onRetry: () -> Unit,
        onSearch: (String) -> Unit,
        onDismiss: () -> Unit,
        onItemSelect: (SortingOptions.ChartDuration) -> Unit,
        priceMap: Map<String, String>,
        modifier: Modifier?,
        listState: KycListState,
        changed: Int,
        defaults: Int
    ) : this(2, uiState, onItemSelect, priceMap, onDismiss, onSearch, listState, onRetry, modifier, changed, defaults)

    /**
     * Takes the branch number last. It stores first, second and third in slots 0 to 2, then fifth
     * in slot 3, seventh in 4, sixth in 5 and fourth in 6. Branches 0 and 3 have no typed
     * constructor and read the slots in exactly this shuffle, so arguments given in the callee's
     * parameter order arrive correctly. For branch 3, coinCode, currency, date, time, type, amount
     * and status end up in slots 0, 1, 2, 6, 3, 5 and 4.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        modifier: Modifier?,
        changed: Int,
        defaults: Int,
        switchId: Int
    ) : this(switchId, first, second, third, fifth, seventh, sixth, fourth, modifier, changed, defaults)

    /**
     * Selects branch 4. navigateToJalteRel is stored in slot 1 and navigateToDetail in slot 6,
     * matching the reads in the final branch.
     */
    constructor(
        state: KycDetailUiState,
        navigateToDetail: () -> Unit,
        navigateToBank: () -> Unit,
        navigateUp: () -> Unit,
        navigateToJalteRel: () -> Unit,
        navigateToSupport: () -> Unit,
        navigateToReKyc: () -> Unit,
        modifier: Modifier?,
        changed: Int,
        defaults: Int
    ) : this(4, state, navigateToJalteRel, navigateToSupport, navigateToBank, navigateToReKyc, navigateUp, navigateToDetail, modifier, changed, defaults)

    /**
     * Values 0 to 3 have their own branches, and every other value, including the 4 set by the KYC
     * constructor, falls to the last one. The casts run only here, so a slot filled in the wrong
     * order fails when the lambda is invoked, not when it is built.
     */
    override operator fun invoke(composer: Composer, flags: Int) {
        when (this.switchId) {
            0 -> {
                // Branch 0 is filled through the generic constructor, so onRetry sits in slot 6,
                // onChartRetry in 3, onMyPackClick in 5 and onChartDurationChange in 4.
                val uiState = this.captured0 as TooltipContent
                val chartUiState = this.captured1 as ChartState
                val screenState = this.captured2 as FormUiState
                val onRetry = this.captured6 as () -> Unit
                val onChartRetry = this.captured3 as () -> Unit
                val onMyPackClick = this.captured5 as () -> Unit
                val onChartDurationChange = this.captured4 as (SortingOptions.ChartDuration) -> Unit
                FormScreen(
                    uiState,
                    chartUiState,
                    screenState,
                    onRetry,
                    onChartRetry,
                    onMyPackClick,
                    onChartDurationChange,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changed or 1),
                    this.defaults
                )
            }
            1 -> {
                val progress = this.captured0 as Progress
                // These nullable casts let a null chart data or a null selected duration pass
                // straight through to TradeScreenContent, the same nullability ChartState gives
                // these fields.
                val data = this.captured1 as PackChartData?
                val list = this.captured2 as List<SortingOptions.ChartDuration>
                val selectedDuration = this.captured3 as SortingOptions.ChartDuration?
                val onDurationChange = this.captured4 as (SortingOptions.ChartDuration) -> Unit
                val onChartDrag = this.captured5 as (Float) -> Unit
                val onRetry = this.captured6 as () -> Unit
                TradeScreenContent(
                    progress,
                    data,
                    list,
                    selectedDuration,
                    onDurationChange,
                    onChartDrag,
                    onRetry,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changed or 1),
                    this.defaults
                )
            }
            2 -> {
                val uiState = this.captured0 as PairState
                val onRetry = this.captured6 as () -> Unit
                val onSearch = this.captured4 as (String) -> Unit
                val onDismiss = this.captured3 as () -> Unit
                val onItemSelect = this.captured1 as (SortingOptions.ChartDuration) -> Unit
                val map = this.captured2 as Map<String, String>
                val listState = this.captured5 as KycListState
                PairSelectionScreen(
                    uiState,
                    onRetry,
                    onSearch,
                    onDismiss,
                    onItemSelect,
                    map,
                    this.modifier,
                    listState,
                    composer,
                    updateChangedFlags(this.changed or 1),
                    this.defaults
                )
            }
            3 -> {
                // Branch 3 reads six strings and a ProfitStatus. The string slots are told apart
                // only by position, so two swapped strings would pass the casts and simply be
                // shown in the wrong places.
                val coinCode = this.captured0 as String
                val currency = this.captured1 as String
                val date = this.captured2 as String
                val time = this.captured6 as String
                val type = this.captured3 as String
                val amount = this.captured5 as String
                val status = this.captured4 as ProfitStatus
                ShimmerLayout.TransactionItem(
                    coinCode,
                    currency,
                    date,
                    time,
                    type,
                    amount,
                    status,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changed or 1),
                    this.defaults
                )
            }
            else -> {
                // Reached for switchId 4 and for any value outside 0 to 3.
                val state = this.captured0 as KycDetailUiState
                val navigateToDetail = this.captured6 as () -> Unit
                val navigateToBank = this.captured3 as () -> Unit
                val navigateUp = this.captured5 as () -> Unit
                val navigateToJalteRel = this.captured1 as () -> Unit
                val navigateToSupport = this.captured2 as () -> Unit
                val navigateToReKyc = this.captured4 as () -> Unit
                KycDetailScreen(
                    state,
                    navigateToDetail,
                    navigateToBank,
                    navigateUp,
                    navigateToJalteRel,
                    navigateToSupport,
                    navigateToReKyc,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changed or 1),
                    this.defaults
                )
            }
        }
    }

}
