/*
 * Wraps one of three composable calls, PackListScreen, PackDetailSheet or OrderDetailContent, as a
 * two-argument function that receives a Composer and an Int. Each public constructor picks kind
 * and stores its arguments into shared untyped slots, and invoke casts them back and passes them
 * on with the stored modifier, flag and flag words. The slot names do not describe their contents:
 * onAction holds OrderDetailData for kind 2, and flag is isLoggedIn for kind 0.
 */
package app.cyravio.listing

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import packs.PackItem
import app.packs.PackSheetData
import app.packsheet.PackDetailSheet
import app.pairdata.OrderDetailData
import app.pairoptions.OrderDetailOptions
import app.pairs.OrderDetailContent
import orderdetail.OrderDetailViewModel
import com.ralrevik.cyravio.listing.state.AllPackUiState

@OptIn(ExperimentalMaterial3Api::class)
class ScreenLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val onClick: Any?,
    private val onAction: Any?,
    private val modifier: Modifier?,
    private val flag: Boolean,
    private val bits: Int,
    private val changed: Int,
) : Function2<Any?, Any?, Any> {

    /**
     * Kind 1 keeps the arguments in their declared order, so invoke can pass the slots to
     * PackDetailSheet in sequence.
     */
    constructor(
        packName: String,
        title: String,
        data: PackSheetData,
        sheetState: SheetState,
        onContactUs: () -> Unit,
        onDone: () -> Unit,
        modifier: Modifier?,
        flag: Boolean,
        bits: Int,
        changed: Int,
    ) : this(1, packName, title, data, sheetState, onContactUs, onDone, modifier, flag, bits, changed)

    /**
     * Kind 2 stores viewModel, options and context in second to fourth, onRetry in onClick and
     * data in onAction, and invoke restores OrderDetailContent's order from these.
     */
    constructor(
        pairInfoMap: Map<*, *>,
        data: OrderDetailData,
        onRetry: () -> Unit,
        flag: Boolean,
        modifier: Modifier?,
        viewModel: OrderDetailViewModel,
        options: OrderDetailOptions,
        context: Context,
        bits: Int,
        changed: Int,
    ) : this(2, pairInfoMap, viewModel, options, context, onRetry, data, modifier, flag, bits, changed)

    /**
     * Kind 0 scatters the arguments: uiState to first, onSignUpClick to second, onItemClick to
     * third, listState to fourth, onRetry to onClick and onLoginClick to onAction.
     */
    constructor(
        isLoggedIn: Boolean,
        uiState: AllPackUiState,
        onRetry: () -> Unit,
        onItemClick: (PackItem) -> Unit,
        onLoginClick: () -> Unit,
        onSignUpClick: () -> Unit,
        modifier: Modifier?,
        listState: LazyListState?,
        bits: Int,
        changed: Int,
    ) : this(0, uiState, onSignUpClick, onItemClick, listState, onRetry, onLoginClick, modifier, isLoggedIn, bits, changed)

    override fun invoke(p1: Any?, p2: Any?): Any {
        val m = p1 as Composer
        // The Int argument is only checked by the cast and then ignored, so a non-Int throws
        // ClassCastException.
        p2 as Int
        val bits = bits
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> PackListScreen(
                flag,
                first as AllPackUiState,
                onClick as () -> Unit,
                third as (PackItem) -> Unit,
                onAction as () -> Unit,
                second as () -> Unit,
                modifier,
                fourth as LazyListState,
                m,
                updateChangedFlags(bits or 1),
                changed,
            )

            1 -> PackDetailSheet(
                first as String,
                second as String,
                third as PackSheetData,
                fourth as SheetState,
                onClick as () -> Unit,
                onAction as () -> Unit,
                modifier,
                flag,
                m,
                updateChangedFlags(bits or 1),
                changed,
            )

            else -> OrderDetailContent(
                first as Map<*, *>,
                onAction as OrderDetailData,
                onClick as () -> Unit,
                flag,
                modifier,
                second as OrderDetailViewModel,
                third as OrderDetailOptions,
                fourth as Context,
                m,
                updateChangedFlags(bits or 1),
                changed,
            )
        }
        return Unit
    }
}
