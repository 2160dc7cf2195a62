/*
 * Captures the arguments of either FormContent or showVerificationSheet and re-issues that call
 * each time it is invoked with a Composer. The two constructors fill seven untyped slots with
 * different layouts and record caseIndex 0 or 1. invoke casts the slots back by that index.
 * sheetState, modifier and both flag values are typed fields that both paths share. A slot written
 * with the wrong type only shows up when invoke runs, as a ClassCastException.
 */
package app.payments.ui

import app.user.UserInfo
import app.kyc.KycInfo
import kyc.verification.ui.showVerificationSheet
import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

internal class ScreenFlowContent : Function2<Composer?, Int, Unit> {

    // Selects which composable is re-invoked; any value other than 0 shows the verification sheet.
    private val caseIndex: Int

    /**
     * In case 0, slots one to six are the form values and seventh is CoroutineScope. In case 1, the first two
     * are user and KYC info and the rest are five navigation callbacks.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val sixth: Any?
    private val seventh: Any?

    private val sheetState: SheetState
    private val modifier: Modifier
    private val changedFlags: Int
    private val defaultFlags: Int

    /**
     * changedFlags gets its lowest bit set before updateChangedFlags, so 0 becomes 1, and
     * defaultFlags is passed as given on both paths.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        when (caseIndex) {
            // Slots three, five and six are cast to nullable types, so subtitle, amount and rate
            // may be null, while title, description and currency must be non-null Strings.
            // sheetState is placed between rate and modifier as FormContent's seventh argument.
            0 -> FormContent(
                first as String,
                second as String,
                third as String?,
                fourth as String,
                fifth as Long?,
                sixth as Double?,
                sheetState,
                modifier,
                seventh as CoroutineScope,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            else -> showVerificationSheet(
                first as UserInfo?,
                second as KycInfo?,
                sheetState,
                third as () -> Unit,
                fourth as () -> Unit,
                fifth as () -> Unit,
                sixth as () -> Unit,
                seventh as () -> Unit,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }

    // --- FormContent constructor ---

    constructor(
        title: String,
        description: String,
        subtitle: String?,
        currency: String,
        amount: Long?,
        rate: Double?,
        sheetState: SheetState,
        modifier: Modifier,
        scope: CoroutineScope,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super() {
        // caseIndex 0 is the only value that makes invoke read these slots as form values; any
        // other index would push them through the verification sheet's casts.
        this.caseIndex = 0
        this.first = title
        this.second = description
        this.third = subtitle
        this.fourth = currency
        this.fifth = amount
        this.sixth = rate
        this.sheetState = sheetState
        this.modifier = modifier
        // Scope goes into seventh rather than a field of its own, because invoke reads it from
        // there as CoroutineScope.
        this.seventh = scope
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // --- showVerificationSheet constructor ---

    constructor(
        userInfo: UserInfo?,
        kycInfo: KycInfo?,
        sheetState: SheetState,
        navigateToKyc: () -> Unit,
        navigateToVerifyEmail: () -> Unit,
        navigateToVerifyBank: () -> Unit,
        navigateToRaiseTicket: () -> Unit,
        navigateToViewDetails: () -> Unit,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super() {
        // Every index except 0 reaches showVerificationSheet, so this branch is selected by
        // anything non-zero. A null userInfo or kycInfo passes the nullable casts in invoke.
        this.caseIndex = 1
        this.first = userInfo
        this.second = kycInfo
        this.sheetState = sheetState
        // The five callbacks fill slots three to seven in parameter order, and invoke forwards
        // them in that same order, so swapping two assignments here swaps their targets in the
        // sheet.
        this.third = navigateToKyc
        this.fourth = navigateToVerifyEmail
        this.fifth = navigateToVerifyBank
        this.sixth = navigateToRaiseTicket
        this.seventh = navigateToViewDetails
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }
}
