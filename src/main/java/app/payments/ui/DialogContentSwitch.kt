/*
 * Holds the arguments of one of four composable calls and replays that call whenever it is invoked
 * with a Composer. Each constructor fixes caseIndex and packs its arguments into flag, modifier
 * and three untyped slots. invoke then casts those slots back in the branch chosen by caseIndex.
 * The layout a constructor writes must match the casts in its branch, or invoke fails with
 * ClassCastException.
 */
package app.payments.ui

import app.profile.account.AccountViewModel
import app.profile.ProfileViewModel
import app.profile.ProfileScreenHost
import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import app.auth.ui.ConfirmSheet
import ui.consent.ConsentCheckbox
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.material3.SheetState

internal class DialogContentSwitch : Function2<Composer?, Int, Unit> {

    // Selects which composable is re-invoked; any value other than 0, 1 or 2 shows the confirm sheet.
    private val caseIndex: Int

    /**
     * Slot types depend on caseIndex: case 0 holds Int?, String, String, and case 3 holds SheetState, ()
     * -> Unit, CoroutineScope.
     */
    private val first: Any?
    private val flag: Boolean
    private val second: Any?
    private val modifier: Modifier
    private val third: Any?
    private val changedFlags: Int
    private val defaultFlags: Int

    override fun invoke(composer: Composer?, flags: Int) {
        // Every branch sets the lowest bit of changedFlags before passing it to
        // updateChangedFlags, so 4 becomes 5 while 5 stays 5, and defaultFlags is forwarded
        // unchanged.
        when (caseIndex) {
            // FormField receives modifier ahead of flag, unlike the other branches, so the
            // argument order here does not follow the slot order.
            0 -> FormField(
                first as Int?,
                second as String,
                third as String,
                modifier,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            // Casts to function types check only that the slot holds a Function1, so a lambda with
            // the wrong parameter type fails only when ConsentCheckbox calls it.
            1 -> ConsentCheckbox(
                flag,
                first as AnnotatedString,
                second as (Any) -> Unit,
                third as (Any?) -> Unit,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            // Any caseIndex outside 0 to 2 falls through to ConfirmSheet below, including the 3
            // set by the sheet constructor.
            2 -> ProfileScreenHost(
                flag,
                first as AccountViewModel,
                second as ProfileViewModel,
                third as (Any?) -> Unit,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            else -> ConfirmSheet(
                first as SheetState,
                flag,
                second as () -> Unit,
                modifier,
                third as CoroutineScope,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }

    constructor(
        icon: Int?,
        title: String,
        value: String,
        modifier: Modifier,
        alpha: Boolean,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super() {
        // A null icon passes the Int? cast in invoke, but title and value must be Strings.
        this.caseIndex = 0
        this.first = icon
        this.second = title
        this.third = value
        this.modifier = modifier
        this.flag = alpha
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        sheetState: SheetState,
        visible: Boolean,
        onConfirm: () -> Unit,
        modifier: Modifier,
        scope: CoroutineScope,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super() {
        this.caseIndex = 3
        this.first = sheetState
        this.flag = visible
        this.second = onConfirm
        this.third = scope
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Only cases 1 and 2 read the third slot as a one-argument function, so caseIndex must be 1 or
     * 2 here for the casts in invoke to hold.
     */
    constructor(
        flag: Boolean,
        first: Any?,
        second: Any?,
        callback: Function1<*, *>,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int,
        caseIndex: Int,
    ) : super() {
        this.caseIndex = caseIndex
        this.flag = flag
        this.first = first
        this.second = second
        this.third = callback
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }
}
