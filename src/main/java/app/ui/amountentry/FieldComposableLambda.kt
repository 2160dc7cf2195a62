/*
 * One Function2 class serves four field composables: each public constructor fixes a variant
 * number and stores its arguments in shared, loosely typed slots, and invoke switches on that
 * number, casts the slots back and calls AmountTextField, LeverageStepper, PairOrderList or
 * SelectField. Constructors put their arguments into the slots in different orders, so a
 * constructor and its invoke branch must change together. Every call gets the incoming composer,
 * the stored changed value with bit 1 set through b_2.m, and the stored defaults.
 */
package app.ui.amountentry

import R.*
import Ej.b_2
import androidx.compose.ui.Modifier
import app.leverage.LeverageStepper
import app.options.SelectOption
import app.orders.PairOrderList
import app.sheet.SelectField
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer

// Restart lambda shared by several input composables; variant selects which one is re-invoked.
class FieldComposableLambda private constructor(
    val variant: Int,
    val text: String,
    val value: Any?,
    val placeholder: Any?,
    val onValueChange: Function1<Any?, Unit>,
    val action: Any?,
    val extra: Any?,
    val modifier: Modifier?,
    val state: Any?,
    val enabled: Boolean,
    val changed: Int,
    val defaults: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Variant 0, AmountTextField: fiatIconUrl goes to text, onNextClick to action, onFocusChange
     * to extra and focusRequester to state, and invoke casts them back in those roles.
     */
    constructor(
        fiatIconUrl: String,
        value: String,
        placeHolder: String,
        onValueChange: Function1<Any?, Unit>,
        onNextClick: Function0<Unit>,
        onFocusChange: Function1<Any?, Unit>,
        modifier: Modifier?,
        focusRequester: FocusRequester?,
        enabled: Boolean,
        changed: Int,
        defaults: Int
    ) : this(
        0, fiatIconUrl, value, placeHolder, onValueChange, onNextClick, onFocusChange, modifier, focusRequester,
        enabled, changed, defaults
    )

    /**
     * Variant 3, handled by the else branch with SelectField: hint goes to text, placeholder to
     * value, selectedItem to placeholder, sheetState to action, items to extra and scope to state.
     * Any variant other than 0, 1 or 2 also lands in that branch.
     */
    constructor(
        hint: String,
        placeholder: String,
        selectedItem: SelectOption?,
        onItemSelect: Function1<Any?, Unit>,
        items: List<*>,
        modifier: Modifier?,
        enabled: Boolean,
        sheetState: SheetState?,
        scope: CoroutineScope?,
        changed: Int,
        defaults: Int
    ) : this(
        3, hint, placeholder, selectedItem, onItemSelect, sheetState, items, modifier, scope, enabled, changed,
        defaults
    )

    /**
     * Variant 2, PairOrderList: pairInfoMap goes to value, data to placeholder, onTpSl to
     * onValueChange, onRetry to action, onCancelOrder to extra and listState to state. invoke
     * passes enabled before modifier for this callee.
     */
    constructor(
        cancelPairId: String,
        pairInfoMap: Map<*, *>,
        data: Outcome,
        onRetry: Function0<Unit>,
        onTpSl: Function1<Any?, Unit>,
        onCancelOrder: Function2<Any?, Any?, Unit>,
        enabled: Boolean,
        modifier: Modifier?,
        listState: LazyListState?,
        changed: Int,
        defaults: Int
    ) : this(
        2, cancelPairId, pairInfoMap, data, onTpSl, onRetry, onCancelOrder, modifier, listState, enabled, changed,
        defaults
    )

    /**
     * Variant 1, LeverageStepper: currency goes to value, decrementButton to action,
     * incrementButton to extra and the nullable hint to state. invoke passes extra before action,
     * so the stepper receives increment then decrement, in the constructor's order.
     */
    constructor(
        leverage: String,
        onLeverageChange: Function1<Any?, Unit>,
        currency: String,
        incrementButton: Pair<*, *>,
        decrementButton: Pair<*, *>,
        placeholder: String,
        hint: String?,
        enabled: Boolean,
        modifier: Modifier?,
        changed: Int,
        defaults: Int
    ) : this(
        1, leverage, currency, placeholder, onLeverageChange, decrementButton, incrementButton, modifier, hint,
        enabled, changed, defaults
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        val composerImpl = composer as Composer
        when (variant) {
            0 -> {
                // changed or 1 leaves an odd value as it is and raises an even one by one, for
                // example 6 becomes 7 and 7 stays 7, before b_2.m is applied.
                AmountTextField(
                    text,
                    value as String,
                    placeholder as String,
                    onValueChange,
                    action as Function0<Unit>,
                    extra as Function1<Any?, Unit>,
                    modifier,
                    state as FocusRequester?,
                    enabled,
                    composerImpl,
                    b_2.m(changed or 1),
                    defaults
                )
            }

            1 -> {
                LeverageStepper(
                    text,
                    onValueChange,
                    value as String,
                    extra as Pair<*, *>,
                    action as Pair<*, *>,
                    placeholder as String,
                    state as String?,
                    enabled,
                    modifier,
                    composerImpl,
                    b_2.m(changed or 1),
                    defaults
                )
            }

            2 -> {
                PairOrderList(
                    text,
                    value as Map<*, *>,
                    placeholder as Outcome,
                    action as Function0<Unit>,
                    onValueChange,
                    extra as Function2<Any?, Any?, Unit>,
                    enabled,
                    modifier,
                    state as LazyListState?,
                    composerImpl,
                    b_2.m(changed or 1),
                    defaults
                )
            }

            else -> {
                SelectField(
                    text,
                    value as String,
                    placeholder as SelectOption?,
                    onValueChange,
                    extra as List<*>,
                    modifier,
                    enabled,
                    action as SheetState?,
                    state as CoroutineScope?,
                    composerImpl,
                    b_2.m(changed or 1),
                    defaults
                )
            }
        }
        return Unit
    }
}
