/*
 * Packs the arguments of one of five composable calls into a single Function2<Composer, Int, Unit>
 * object, so the call can be replayed later with a Composer. Each public constructor fixes a tag
 * from 0 to 4 and stores its eight values in arg0 to arg7 in parameter order, along with the flag
 * and mask words. invoke then switches on the tag, casts the slots back to the types that
 * constructor took and forwards them. Each constructor and its invoke branch must therefore agree
 * slot by slot.
 */
package app.ui.cyravio

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.buysell.TransactionState
import app.ui.position.PriceUiState
import app.ui.pricealert.AddTpslSheetState
import app.ui.pricealert.PositionBottomSheet
import app.ui.screen.WalletViewModel
import app.webview.WebViewHolder
import com.ralrevik.feature.future.listing.FPairVM
import feature.chart.ShowChart
import feature.future.FutureMasterViewModel
import feature.future.pairdetail.FPairDetailScreen
import feature.future.pairdetail.PairScreenState
import feature.future.transactions.TransactionViewModel
import feature.profile.sheet.ProfileSheet
import features.FeatureData
import pairs.PairInfo
import app.future.PositionData
import status.BankStatus
import app.kyc.KycStatus
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState
import androidx.compose.foundation.ScrollState

// Re-runs one of several composables with its captured arguments; [tag] selects which one.
class MultiScreenLambda private constructor(
    val tag: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val arg6: Any?,
    val arg7: Any?,
    val changedFlags: Int,
    val defaultMask: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Tag 0, replayed through processTransactionSheet; the values land in arg0 to arg7 in the
     * order listed, so currency is arg5 and the CoroutineScope is arg7.
     */
    constructor(
        transactionState: TransactionState,
        onBuyAgain: () -> Unit,
        navigateToMyPacks: () -> Unit,
        navigateToPackDetail: (String) -> Unit,
        navigateToAllCyraVio: () -> Unit,
        currency: String,
        modifier: Modifier?,
        scaffoldState: CoroutineScope?,
        changedFlags: Int,
        defaultMask: Int
    ) : this(
        0,
        transactionState,
        onBuyAgain,
        navigateToMyPacks,
        navigateToPackDetail,
        navigateToAllCyraVio,
        currency,
        modifier,
        scaffoldState,
        changedFlags,
        defaultMask
    )

    /**
     * Tag 3 is used for PositionBottomSheet even though this constructor is declared second: tags
     * follow the branches in invoke, not declaration order.
     */
    constructor(
        uiState: PriceUiState,
        positionData: PositionData?,
        currentPair: PairInfo?,
        onAddTPSLClick: () -> Unit,
        tpslSheetState: AddTpslSheetState,
        priceInc: Double?,
        modifier: Modifier?,
        bottomBarHeight: ScrollState?,
        changedFlags: Int,
        defaultMask: Int
    ) : this(3, uiState, positionData, currentPair, onAddTPSLClick, tpslSheetState, priceInc, modifier,
        bottomBarHeight, changedFlags, defaultMask)

    /**
     * Tag 1, for ShowChart; its first parameter is a String, as in the tag 2 constructor, so
     * Kotlin picks between them by the second argument, a () -> Unit here versus an FPairVM there.
     */
    constructor(
        url: String,
        onFullScreenExit: () -> Unit,
        onRotate: () -> Unit,
        onBuyLong: () -> Unit,
        onSellShort: () -> Unit,
        authToken: String,
        modifier: Modifier?,
        webViewHolder: WebViewHolder?,
        changedFlags: Int,
        defaultMask: Int
    ) : this(
        1,
        url,
        onFullScreenExit,
        onRotate,
        onBuyLong,
        onSellShort,
        authToken,
        modifier,
        webViewHolder,
        changedFlags,
        defaultMask
    )

    /**
     * Tag 2, for FPairDetailScreen; the view models are stored as vals, so this object keeps them
     * referenced for as long as it lives.
     */
    constructor(
        pairId: String,
        pairVm: FPairVM,
        masterVm: FutureMasterViewModel,
        transactionVm: TransactionViewModel,
        walletVM: WalletViewModel,
        handleNav: (String) -> Unit,
        modifier: Modifier?,
        currentPair: PairScreenState?,
        changedFlags: Int,
        defaultMask: Int
    ) : this(
        2,
        pairId,
        pairVm,
        masterVm,
        transactionVm,
        walletVM,
        handleNav,
        modifier,
        currentPair,
        changedFlags,
        defaultMask
    )

    /**
     * Tag 4 is the only tag that reaches the else branch of invoke, because the primary
     * constructor is private and every public constructor supplies a tag from 0 to 4.
     */
    constructor(
        sheetState: SheetState,
        kycStatus: KycStatus,
        bankStatus: BankStatus,
        featureData: FeatureData,
        performNav: Function1<*, *>,
        modifier: Modifier?,
        items: List<*>?,
        scaffoldState: CoroutineScope?,
        changedFlags: Int,
        defaultMask: Int
    ) : this(
        4,
        sheetState,
        kycStatus,
        bankStatus,
        featureData,
        performNav,
        modifier,
        items,
        scaffoldState,
        changedFlags,
        defaultMask
    )

    /**
     * The changed argument is ignored; every branch passes the changedFlags captured at
     * construction with bit 0 set, so 6 becomes 7 and 7 stays 7, and defaultMask is passed
     * unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Casts to function types are unchecked past the interface: arg1 as () -> Unit only
        // verifies a Function0 at runtime.
        when (tag) {
            0 -> {
                // Slot order mirrors the tag 0 constructor; if either side were reordered, a cast
                // such as arg5 as String would throw ClassCastException.
                processTransactionSheet(
                    arg0 as TransactionState,
                    arg1 as () -> Unit,
                    arg2 as () -> Unit,
                    arg3 as (String) -> Unit,
                    arg4 as () -> Unit,
                    arg5 as String,
                    arg6 as Modifier?,
                    arg7 as CoroutineScope?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultMask
                )
            }

            1 -> {
                // arg0 is the url and arg5 the authToken, both Strings, so swapping them would
                // pass the casts without error.
                ShowChart(
                    arg0 as String,
                    arg1 as () -> Unit,
                    arg2 as () -> Unit,
                    arg3 as () -> Unit,
                    arg4 as () -> Unit,
                    arg5 as String,
                    arg6 as Modifier?,
                    arg7 as WebViewHolder?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultMask
                )
            }

            2 -> {
                // arg5 is the (String) -> Unit navigation callback and arg7 the nullable
                // PairScreenState.
                FPairDetailScreen(
                    arg0 as String,
                    arg1 as FPairVM,
                    arg2 as FutureMasterViewModel,
                    arg3 as TransactionViewModel,
                    arg4 as WalletViewModel,
                    arg5 as (String) -> Unit,
                    arg6 as Modifier?,
                    arg7 as PairScreenState?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultMask
                )
            }

            3 -> {
                PositionBottomSheet(
                    arg0 as PriceUiState,
                    arg1 as PositionData?,
                    arg2 as PairInfo?,
                    arg3 as () -> Unit,
                    arg4 as AddTpslSheetState,
                    arg5 as Double?,
                    arg6 as Modifier?,
                    arg7 as ScrollState?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultMask
                )
            }

            else -> {
                // arg4 is cast to a star-projected Function1 and arg6 to a star-projected List, so
                // no parameter or element type is checked here.
                ProfileSheet(
                    arg0 as SheetState,
                    arg1 as KycStatus,
                    arg2 as BankStatus,
                    arg3 as FeatureData,
                    arg4 as Function1<*, *>,
                    arg5 as Modifier?,
                    arg6 as List<*>?,
                    arg7 as CoroutineScope?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultMask
                )
            }
        }
    }
}
