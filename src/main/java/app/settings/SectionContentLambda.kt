/*
 * Packs the arguments of one of three composables into one object that can later be invoked as a
 * composable lambda. Each constructor stores its arguments in the shared fields and fixes kind.
 * invoke then switches on kind, casts the untyped fields back to the types that constructor
 * stored, and calls the matching composable. All fields are read-only, so the pairing of kind and
 * field types set at construction holds for the object's whole life.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.auth.ui.OngoingTransactionContent
import app.beldenor.model.BeldeNorStatus
import app.ui.bottomsheet.BottomSheetScope
import app.ui.bottomsheet.SheetValue
import app.ui.bottomsheet.ZBottomSheetNoBar
import kotlinx.coroutines.CoroutineScope

// Shared content lambda; kind selects which composable is invoked with the captured arguments.
class SectionContentLambda : @Composable () -> Unit {
    val kind: Int
    val firstFlag: Boolean
    val modifier: Modifier
    val secondFlag: Boolean
    val thirdFlag: Boolean
    /**
     * firstArg, secondArg and function change type with kind. Kind 0 holds Boolean?, BeldeNorStatus
     * and the node click handler. Kind 1 holds the back handler, Int? and the done handler. Kind 2
     * holds CoroutineScope, SheetValue and the sheet content.
     */
    val firstArg: Any?
    val callback: () -> Unit
    val secondArg: Any?
    val function: Function<*>

    /**
     * Stores kind 0: provider goes to firstArg, state to secondArg and onBeldeNorClick to
     * function, matching the casts in invoke's first branch.
     */
    constructor(
        flag: Boolean,
        checked: Boolean,
        provider: Boolean?,
        expanded: Boolean,
        state: BeldeNorStatus,
        onBraveClick: () -> Unit,
        onBeldeNorClick: (BeldeNorStatus) -> Unit,
        modifier: Modifier
    ) {
        kind = 0
        firstFlag = flag
        secondFlag = checked
        firstArg = provider
        thirdFlag = expanded
        secondArg = state
        callback = onBraveClick
        function = onBeldeNorClick
        this.modifier = modifier
    }


    /**
     * Stores kind 2: amount is kept in firstArg and cast back to CoroutineScope, target goes to
     * secondArg and content to function.
     */
    constructor(
        visible: Boolean,
        modifier: Modifier,
        errorPresentationMode: Boolean,
        isActive: Boolean,
        amount: CoroutineScope,
        onDismiss: () -> Unit,
        target: SheetValue,
        content: @Composable BottomSheetScope.() -> Unit
    ) {
        kind = 2
        firstFlag = visible
        this.modifier = modifier
        secondFlag = errorPresentationMode
        thirdFlag = isActive
        firstArg = amount
        callback = onDismiss
        secondArg = target
        function = content
    }

    /**
     * Stores kind 1. The parameter order differs from the field order, so onBackClick lands in
     * firstArg and autoFiles in secondArg, which invoke passes as OngoingTransactionContent's
     * third and last arguments.
     */
    constructor(
        flag: Boolean,
        onForget: () -> Unit,
        onBackClick: () -> Unit,
        showLoader: Boolean,
        disableUserInput: Boolean,
        onDone: (SetOngoingTransactionProgressPayload) -> Unit,
        modifier: Modifier,
        autoFiles: Int?
    ) {
        kind = 1
        firstFlag = flag
        callback = onForget
        firstArg = onBackClick
        secondFlag = showLoader
        thirdFlag = disableUserInput
        function = onDone
        this.modifier = modifier
        secondArg = autoFiles
    }

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                val state = secondArg as BeldeNorStatus
                // Generic function types are erased, so this cast is unchecked at runtime. The
                // kind 0 constructor is what guarantees the stored value has this shape.
                @Suppress("UNCHECKED_CAST")
                BraveRewardsSection(firstFlag, secondFlag, firstArg as Boolean?, thirdFlag, state, callback, function as ((BeldeNorStatus) -> Unit), modifier)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                OngoingTransactionContent(firstFlag, callback, firstArg as (() -> Unit), secondFlag, thirdFlag, function as ((SetOngoingTransactionProgressPayload) -> Unit), modifier, secondArg as Int?)
            }
            else -> {
                // Any kind other than 0 or 1 reaches this branch, and only the kind 2 constructor
                // sets such a kind, so the cast to CoroutineScope holds.
                val scope = firstArg as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val content = function as @Composable BottomSheetScope.() -> Unit
                ZBottomSheetNoBar(firstFlag, modifier, secondFlag, thirdFlag, scope, callback, secondArg as SheetValue, content)
            }
        }
    }
}
