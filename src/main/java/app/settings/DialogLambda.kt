/*
 * Packs a call to one of two composables into a plain function that takes a Composer and an Int.
 * Each constructor stores its call's arguments in the shared fields and sets kind: 0 for
 * BalanceCard, 1 for CoinSheet. invoke later passes them on with the composer it receives. Fields
 * such as payload and extra hold different types per kind and are cast back in invoke, so kind
 * must match what the constructor stored.
 */
package app.settings

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import status.BankStatus
import Ej.ComposeUtils
import app.ui.sheet2.CurrencySheets

class DialogLambda : Function2<Composer, Int, Unit> {
    /**
     * Chooses the target in invoke; any value other than 0 goes to CoinSheet.
     */
    val kind: Int
    val amount: Double
    val currency: String
    /**
     * Holds a BankStatus? for kind 0 and a String for kind 1.
     */
    val payload: Any?
    val onPrimary: Function0<Unit>
    val onSecondary: Function0<Unit>
    /**
     * Nullable only for kind 1; the kind-0 constructor takes a non-null value, so the !! in invoke
     * cannot fail for that kind.
     */
    val onTertiary: Function0<Unit>?
    val extra: Any
    val modifier: Modifier?
    val index: Int
    val enabled: Boolean
    val changed: Int
    val defaultFlags: Int

    constructor(
        amount: Double,
        currency: String,
        payload: BankStatus?,
        onPrimary: Function0<Unit>,
        onSecondary: Function0<Unit>,
        onTertiary: Function0<Unit>,
        extra: Function0<Unit>,
        modifier: Modifier?,
        index: Int,
        enabled: Boolean,
        changed: Int,
        defaultFlags: Int
    ) {
        this.kind = 0
        this.amount = amount
        this.currency = currency
        this.payload = payload
        this.onPrimary = onPrimary
        this.onSecondary = onSecondary
        this.onTertiary = onTertiary
        this.extra = extra
        this.modifier = modifier
        this.index = index
        this.enabled = enabled
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    /**
     * Builds kind 1. Its parameters follow CoinSheet's argument order, and extra holds a
     * SheetState here rather than a function.
     */
    constructor(
        enabled: Boolean,
        amount: Double,
        index: Int,
        currency: String,
        payload: String,
        onPrimary: Function0<Unit>,
        onSecondary: Function0<Unit>,
        extra: SheetState,
        modifier: Modifier?,
        onTertiary: Function0<Unit>?,
        changed: Int,
        defaultFlags: Int
    ) {
        this.kind = 1
        this.enabled = enabled
        this.amount = amount
        this.index = index
        this.currency = currency
        this.payload = payload
        this.onPrimary = onPrimary
        this.onSecondary = onSecondary
        this.extra = extra
        this.modifier = modifier
        this.onTertiary = onTertiary
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // The casts match the types the kind-0 constructor stored. The stored changed
                // value has its lowest bit set before it is handed on.
                InstantHomeFragment.BalanceCard(this.amount, this.currency, this.payload as BankStatus?, this.onPrimary, this.onSecondary, this.onTertiary!!, this.extra as Function0<Unit>, this.modifier, this.index, this.enabled, composer, ComposeUtils.updateChangedFlags(this.changed or 1), this.defaultFlags)
            }
            else -> {
                // Relies on payload being a String and extra a SheetState, which only the kind-1
                // constructor stores.
                CurrencySheets.CoinSheet(
                    this.enabled,
                    this.amount,
                    this.index,
                    this.currency,
                    this.payload as String,
                    this.onPrimary,
                    this.onSecondary,
                    this.extra as SheetState,
                    this.modifier,
                    this.onTertiary,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changed or 1),
                    this.defaultFlags
                )
            }
        }
    }
}
