/*
 * ContentLambda is a Function2 over Composer and Int that stores three untyped argument slots, a
 * Modifier and the changed and defaults masks. When invoked, it switches on kind and calls one of
 * nine composables, casting each slot back to the type that composable expects. The slot order
 * differs by kind, so constructors and invoke must agree on which value sits in first, second and
 * third. Every call also passes the composer, the changed mask with its lowest bit set, and
 * defaults.
 */
package app.packdetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.cards.FundSelectItem
import Ej.ComposeUtils.updateChangedFlags
import app.duration.DurationOptions
import app.settings.SettingsSections
import app.ui.message.MessageSheet
import app.ui.shimmer.ShimmerState
import app.webview.WebViewContent
import app.webview.WebViewState
import feature.profile.sheet.ZenriLor
import kyc.KycData
import kyc.review.KycReviewContent
import transactions.TransactionFilterSelector
import transactions.filter.FilterItem
import ui.widgets.DurationSelector
import java.text.SimpleDateFormat

/**
 * Restarts one of several composables with its captured arguments; [kind] selects which one.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ContentLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds kind 0, storing shimmerState in first, contentPadding in second and listState in
     * third.
     */
    constructor(
        shimmerState: ShimmerState,
        modifier: Modifier,
        contentPadding: PaddingValues?,
        listState: LazyListState?,
        changed: Int,
        defaults: Int,
    ) : this(0, shimmerState, contentPadding, listState, modifier, changed, defaults)

    /**
     * Builds kind 3. Note the reordering: shimmerState goes into first, selectedIndex into second
     * and onDropDownClick into third, and invoke unpacks them in that order.
     */
    constructor(
        selectedIndex: Int?,
        onDropDownClick: () -> Unit,
        modifier: Modifier,
        shimmerState: ShimmerState?,
        changed: Int,
        defaults: Int,
    ) : this(3, shimmerState, selectedIndex, onDropDownClick, modifier, changed, defaults)

    /**
     * This generic constructor and the next differ only in where modifier sits in the parameter
     * list. The caller must give a kind whose expected slot types match the values passed, or
     * invoke fails.
     */
    constructor(
        first: Any?,
        second: Any?,
        modifier: Modifier,
        third: Any?,
        changed: Int,
        defaults: Int,
        kind: Int,
    ) : this(kind, first, second, third, modifier, changed, defaults)

    /**
     * Same as the constructor above, but here modifier follows all three slots.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        modifier: Modifier,
        changed: Int,
        defaults: Int,
        kind: Int,
    ) : this(kind, first, second, third, modifier, changed, defaults)

    /**
     * The Int argument is ignored. A slot of the wrong type throws ClassCastException here or
     * later, because casts to List and function types are only checked against the erased type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        // Any kind outside 0–7, negatives included, goes to WebViewContent. That branch reads
        // third as WebViewState and first and second as three-argument callbacks.
        when (kind) {
            0 -> ShimmerLayout(
                first as ShimmerState,
                modifier,
                second as PaddingValues?,
                third as LazyListState?,
                composer,
                updateChangedFlags(changed or 1), defaults)
            // DurationSelector takes the flags and the composer first. second is the selected
            // option, first the option list and third the selection callback.
            1 -> DurationSelector(
                updateChangedFlags(changed or 1), defaults,
                composer,
                modifier,
                second as DurationOptions.Option?,
                first as List<Any?>,
                third as (Any?) -> Unit)
            // The date format in third may be null.
            2 -> TransactionFilterSelector(
                first as FilterItem,
                second as (Any?) -> Unit,
                modifier,
                third as SimpleDateFormat?,
                composer,
                updateChangedFlags(changed or 1), defaults)
            // The slots are used in a different order from the one they are passed in, with
            // shimmerState last.
            3 -> FundSelectItem(
                second as Int?,
                third as () -> Unit,
                modifier,
                first as ShimmerState?,
                composer,
                updateChangedFlags(changed or 1), defaults)
            // LazyListState is required here, and the callback takes two arguments.
            4 -> KycReviewContent(
                first as KycData,
                second as (Any?, Any?) -> Unit,
                third as LazyListState,
                modifier,
                composer,
                updateChangedFlags(changed or 1), defaults)
            // The three no-argument callbacks are passed in slot order.
            5 -> SettingsSections(
                first as () -> Unit,
                second as () -> Unit,
                third as () -> Unit,
                modifier,
                composer,
                updateChangedFlags(changed or 1), defaults)
            // first must be a String, second a List and third a no-argument callback.
            6 -> ZenriLor(
                first as String,
                second as List<Any?>,
                third as () -> Unit,
                modifier,
                composer,
                updateChangedFlags(changed or 1), defaults)
            // The flags come first, and the callback in third may be null.
            7 -> MessageSheet(
                updateChangedFlags(changed or 1), defaults,
                first as SheetState,
                composer,
                modifier,
                second as String,
                third as (() -> Unit)?)
            else -> WebViewContent(
                updateChangedFlags(changed or 1), defaults,
                composer,
                modifier,
                third as WebViewState,
                first as (Any?, Any?, Any?) -> Unit,
                second as (Any?, Any?, Any?) -> Unit)
        }
    }
}
