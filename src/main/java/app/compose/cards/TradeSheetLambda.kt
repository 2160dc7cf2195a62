/*
 * Captures the arguments of either buySellTradeSheet or filterBottomSheet and replays the chosen
 * call when invoked with a Composer. Each public constructor fixes the kind and spreads its
 * parameters over shared untyped fields. invoke casts those fields back in the order that the
 * matching constructor stored them, so a change to either constructor's mapping must be mirrored
 * in invoke.
 */
package app.compose.cards

import R.*
import androidx.compose.ui.Modifier
import app.trade.TradeType
import filter.FilterStore
import filter.filterBottomSheet
import androidx.compose.runtime.Composer

// Restart lambda shared by the buy/sell trade sheet (kind 0) and the filter sheet (kind 1).
internal class TradeSheetLambda private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val label: String?,
    private val secondaryText: String?,
    private val detail: Any?,
    private val extra: Any?,
    private val flag: Boolean,
    private val onPrimary: (() -> Unit)?,
    private val onSecondary: (() -> Unit)?,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaultsFlags: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Kind 0 mapping: tradeType goes to subject, buyMargin to label, sellMargin to secondaryText,
     * margin to detail, currency to extra, and onBuyLong and onSellShort to onPrimary and
     * onSecondary.
     */
    constructor(
        tradeType: TradeType?,
        buyMargin: String?,
        sellMargin: String?,
        margin: String?,
        currency: String?,
        flag: Boolean,
        onBuyLong: (() -> Unit)?,
        onSellShort: (() -> Unit)?,
        modifier: Modifier?,
        changed: Int,
        defaultsFlags: Int
    ) : this(
        0, tradeType, buyMargin, sellMargin, margin, currency, flag, onBuyLong, onSellShort, modifier,
        changed, defaultsFlags
    )

    /**
     * Kind 1 mapping: onApply goes to subject, sheetTitle to label, store to detail and
     * filterState to extra, while onDismiss and onReset become onPrimary and onSecondary.
     */
    constructor(
        flag: Boolean,
        sheetTitle: String?,
        onApply: ((Any?) -> Unit)?,
        onDismiss: (() -> Unit)?,
        onReset: (() -> Unit)?,
        modifier: Modifier?,
        store: FilterStore?,
        secondaryText: String?,
        filterState: ((Any?) -> Unit)?,
        changed: Int,
        defaultsFlags: Int
    ) : this(
        1, onApply, sheetTitle, secondaryText, store, filterState, flag, onDismiss, onReset, modifier,
        changed, defaultsFlags
    )

    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Any kind other than 0 takes the filter branch, although the constructors only ever set 0
        // or 1.
        when (this.kind) {
            // In the trade branch, label, secondaryText and both callbacks are asserted non-null,
            // and detail and extra are cast to String, so a null margin or currency throws. Both
            // branches OR changed with 1 before Ej.b_2.m, e.g. 2 becomes 3.
            0 -> buySellTradeSheet(
                this.subject as TradeType,
                this.label!!,
                this.secondaryText!!,
                this.detail as String,
                this.extra as String,
                this.flag,
                this.onPrimary!!,
                this.onSecondary!!,
                this.modifier,
                composer,
                Ej.b_2.m(this.changed or 1),
                this.defaultsFlags
            )
            else -> filterBottomSheet(
                this.flag,
                this.label!!,
                this.subject as (Any?) -> Unit,
                this.onPrimary!!,
                this.onSecondary!!,
                this.modifier,
                this.detail as FilterStore?,
                this.secondaryText,
                this.extra as (Any?) -> Unit,
                composer,
                Ej.b_2.m(this.changed or 1),
                this.defaultsFlags
            )
        }
    }
}
