/*
 * One Function2 class calls nine section composables again; the stored variant selects
 * SectionHeader, FilterSelector, IncrementButtons, FundTransferButton, KycStatusCard, ReasonList,
 * StepStatusRow, ActionSheet or SwitchRow. Two constructors fix the variant, at 0 and 6, and the
 * other three take it from the caller, who must then supply content and extra of the types that
 * branch casts to. Each call receives the composer, the stored changed value with bit 1 set
 * through b_2.m, defaults, modifier and flag, but the callees take them in different positions.
 */
package app.ui.amountentry

import R.*
import Ej.b_2
import androidx.compose.ui.Modifier
import app.auth.ui.ActionSheet
import app.filters.FilterSelector
import app.funding.FundTransferButton
import app.kyc.KycStatusCard
import app.kyc.KycStatus as ProfileState
import app.reasons.ReasonList
import app.stepper.IncrementButtons
import app.steps.StepStatusRow
import progress.Progress
import transactions.TransactionFilters
import app.ui.bottomsheet.SwitchRow
import status.BankStatus
import app.kyc.KycStatus
import kotlin.Function as f_2
import java.io.Serializable
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer

// Restart lambda shared by several section composables; variant selects which one is re-invoked.
class SectionComposableLambda private constructor(
    val variant: Int,
    val content: Any?,
    val extra: Any?,
    val flag: Boolean,
    val modifier: Modifier?,
    val changed: Int,
    val defaults: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Variant 6: stepTitle is stored in content and status in extra, and invoke passes them to
     * StepStatusRow as status before title.
     */
    constructor(changed: Int, defaults: Int, modifier: Modifier?, status: ProfileState, stepTitle: String, flag: Boolean) :
        this(6, stepTitle, status, flag, modifier, changed, defaults)

    /**
     * Typing content as Serializable? here and as Any? in the next constructor only changes which
     * overload a call binds to; both store their arguments the same way.
     */
    constructor(
        content: Serializable?,
        extra: Any?,
        modifier: Modifier?,
        flag: Boolean,
        changed: Int,
        defaults: Int,
        variant: Int
    ) : this(variant, content, extra, flag, modifier, changed, defaults)

    constructor(
        content: Any?,
        extra: Any?,
        modifier: Modifier?,
        flag: Boolean,
        changed: Int,
        defaults: Int,
        variant: Int
    ) : this(variant, content, extra, flag, modifier, changed, defaults)

    /**
     * Variant 0: headerLabel goes to content and onClick to extra, and invoke casts them back to
     * String and Function0 for SectionHeader.
     */
    constructor(
        headerLabel: String,
        flag: Boolean,
        onClick: Function0<Unit>,
        modifier: Modifier?,
        changed: Int,
        defaults: Int
    ) : this(0, headerLabel, onClick, flag, modifier, changed, defaults)

    /**
     * Takes flag first and restricts extra to a kotlin.Function; the arguments are stored exactly
     * as in the other constructors that take an explicit variant.
     */
    constructor(
        flag: Boolean,
        content: Any?,
        extra: f_2<*>?,
        modifier: Modifier?,
        changed: Int,
        defaults: Int,
        variant: Int
    ) : this(variant, content, extra, flag, modifier, changed, defaults)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        val composerImpl = composer as Composer
        // A variant above 7, or a negative one, reaches the SwitchRow branch.
        when (variant) {
            0 -> {
                // SectionHeader, ReasonList, StepStatusRow and ActionSheet take changed and
                // defaults as their first arguments, while the other callees take the composer,
                // changed and defaults last.
                SectionHeader(
                    b_2.m(changed or 1), defaults, composerImpl, modifier, content as String,
                    extra as Function0<Unit>, flag
                )
            }

            1 -> {
                FilterSelector(
                    flag, content as TransactionFilters, extra as Function1<Any?, Unit>, modifier, composerImpl,
                    b_2.m(changed or 1), defaults
                )
            }

            2 -> {
                IncrementButtons(
                    content as Pair<*, *>, extra as Pair<*, *>, modifier, flag, composerImpl, b_2.m(changed or 1),
                    defaults
                )
            }

            3 -> {
                FundTransferButton(
                    content as Progress, flag, extra as Function0<Unit>, modifier, composerImpl,
                    b_2.m(changed or 1), defaults
                )
            }

            4 -> {
                KycStatusCard(
                    content as KycStatus, flag, extra as BankStatus, modifier, composerImpl, b_2.m(changed or 1),
                    defaults
                )
            }

            5 -> {
                ReasonList(
                    b_2.m(changed or 1), defaults, composerImpl, modifier, content as String, extra as List<*>, flag
                )
            }

            6 -> {
                StepStatusRow(
                    b_2.m(changed or 1), defaults, composerImpl, modifier, extra as ProfileState, content as String,
                    flag
                )
            }

            7 -> {
                // ActionSheet alone casts content to SheetState and receives it between defaults
                // and the composer.
                ActionSheet(
                    b_2.m(changed or 1), defaults, content as SheetState, composerImpl, modifier,
                    extra as Function0<Unit>, flag
                )
            }

            else -> {
                // SwitchRow expects a String in content and a Function1 in extra, so a caller
                // choosing an unlisted variant must supply those types.
                SwitchRow(
                    content as String, flag, extra as Function1<Any?, Unit>, modifier, composerImpl,
                    b_2.m(changed or 1), defaults
                )
            }
        }
        return Unit
    }
}
