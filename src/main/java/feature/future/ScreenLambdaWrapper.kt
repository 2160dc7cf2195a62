/*
 * Re-invokes one of three composables, FutureMainContainer, PairDetailContent or
 * StatementListContent, with arguments captured at construction. Each public constructor packs its
 * arguments into the untyped field slots and sets kind, and invoke casts the slots back in the
 * order that composable expects. A constructor's slot layout and its branch in invoke must match,
 * because a mismatch only shows up as a ClassCastException at run time. changedFlags gets its
 * lowest bit set before ComposeUtils.updateChangedFlags, and defaultFlags passes through
 * unchanged.
 */
package feature.future

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import Ej.ComposeUtils
import app.settings.navigation.AppNavigation as OldAppNavigation
import app.core.UserConfig
import feature.future.transactions.TransactionViewModel
import app.di4.AnalyticsTracker
import app.profile.statement.StatementListContent
import app.profile.statement.StatementState
import theme.UiTheme
import app.ui.screen.WalletViewModel
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.pairdetail.PairDetailContent
import feature.future.pairdetail.PairScreenState

/** Restart lambda for the futures container, the pair detail and the statement list; [kind] selects which. */
@Suppress("UNCHECKED_CAST")
class ScreenLambdaWrapper private constructor(
    private val kind: Int,
    private val field0: Any?,
    private val field1: Any?,
    private val field2: Any?,
    private val field3: Any?,
    private val field4: Modifier,
    private val field5: Any?,
    private val field6: Any?,
    private val field7: Any?,
    private val field8: Any?,
    private val text: String?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * Kind 0: uiTheme through transactionVm fill field0 to field7 in order, screenState goes to
     * field8 and deeplinkData goes to text.
     */
    constructor(
        uiTheme: UiTheme,
        oldAppNavigation: OldAppNavigation,
        analyticsPublisher: AnalyticsTracker,
        userConfig: UserConfig,
        modifier: Modifier,
        masterVm: FutureMasterViewModel,
        pairVm: FPairVM,
        transactionVm: TransactionViewModel,
        screenState: FutureMainState?,
        deeplinkData: String,
        changed: Int,
        defaults: Int
    ) : this(
        0, uiTheme, oldAppNavigation, analyticsPublisher, userConfig, modifier,
        masterVm, pairVm, transactionVm, screenState, deeplinkData, changed, defaults
    )

    /**
     * Kind 2: modifier is moved to field4, so selectedStatementTypes, onStatementTypeClick,
     * listState and onRetry shift to field5 through field8; text may be null.
     */
    constructor(
        uiState: StatementState,
        list: List<*>,
        onStartDateChange: Function1<*, *>,
        onEndDateChange: Function1<*, *>,
        selectedStatementTypes: Set<*>,
        onStatementTypeClick: Function1<*, *>,
        listState: LazyListState,
        onRetry: () -> Unit,
        modifier: Modifier,
        text: String?,
        changed: Int,
        defaults: Int
    ) : this(
        2, uiState, list, onStartDateChange, onEndDateChange, modifier,
        selectedStatementTypes, onStatementTypeClick, listState, onRetry, text, changed, defaults
    )

    /**
     * Kind 1 does not keep parameter order. walletVM, onFavClick, onPairChange and handleNav take
     * field0 to field3. masterVm, pairVm and transactionVm take field5 to field7, screenState
     * takes field8, and pairId goes to text.
     */
    constructor(
        pairId: String,
        transactionVm: TransactionViewModel,
        walletVM: WalletViewModel,
        masterVm: FutureMasterViewModel,
        pairVm: FPairVM,
        onFavClick: () -> Unit,
        onPairChange: () -> Unit,
        handleNav: Function1<*, *>,
        screenState: PairScreenState,
        modifier: Modifier,
        changed: Int,
        defaults: Int
    ) : this(
        1, walletVM, onFavClick, onPairChange, handleNav, modifier,
        masterVm, pairVm, transactionVm, screenState, pairId, changed, defaults
    )

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Any kind other than 0 or 1 falls through to StatementListContent.
        when (kind) {
            // Here text is cast to a non-null String, while the statement branch passes it on as
            // nullable.
            0 -> FutureMainContainer(
                field0 as UiTheme,
                field1 as OldAppNavigation,
                field2 as AnalyticsTracker,
                field3 as UserConfig,
                field4,
                field5 as FutureMasterViewModel,
                field6 as FPairVM,
                field7 as TransactionViewModel,
                field8 as FutureMainState?,
                text as String,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            // This branch reads field7 as transactionVm and field0 as walletVM, following the kind
            // 1 constructor's layout.
            1 -> PairDetailContent(
                text as String,
                field7 as TransactionViewModel,
                field0 as WalletViewModel,
                field5 as FutureMasterViewModel,
                field6 as FPairVM,
                field1 as () -> Unit,
                field2 as () -> Unit,
                field3 as (Any?) -> Unit,
                field8 as PairScreenState,
                field4,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            else -> StatementListContent(
                field0 as StatementState,
                field1 as List<Nothing>,
                field2 as (Any?) -> Unit,
                field3 as (Any?) -> Unit,
                field5 as Set<Nothing>,
                field6 as (Any?) -> Unit,
                field7 as LazyListState,
                field8 as () -> Unit,
                field4,
                text,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
