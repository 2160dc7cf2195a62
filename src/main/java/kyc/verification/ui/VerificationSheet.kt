/*
 * Decides which verification step, if any, to show in a bottom sheet. Nothing is composed when
 * either state is missing or every check already passes. Otherwise the first unmet check picks the
 * content, in the order loading, then email, then bank or KYC. A known KYC type hands off to
 * VerificationStatus.
 */
package kyc.verification.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.account.AccountUiState
import app.ui.bottomsheet.ZBottomSheet
import app.verification.VerificationState
import status.BankStatus
import app.kyc.KycStatus
import kyc.verification.mapping.kycTypeOf
import androidx.compose.material3.SheetState

@Composable
fun VerificationSheet(
        verificationState: VerificationState?,
        bankAccountState: AccountUiState?,
        sheetState: SheetState,
        navigateToKyc: () -> Unit,
        navigateToVerifyEmail: () -> Unit,
        navigateToVerifyBank: () -> Unit,
        navigateToRaiseTicket: () -> Unit,
        navigateToViewDetails: () -> Unit,
        modifier: Modifier = Modifier,
) {
    // If either state is absent, the function returns before composing anything, so not even an
    // empty sheet appears.
    if (verificationState == null || bankAccountState == null) return

    // All four conditions must hold. For example, a linked bank and approved KYC with an
    // unverified email still shows the sheet.
    val fullyVerified =
            verificationState.bankStatus is BankStatus.Linked &&
                    !verificationState.isLoading &&
                    verificationState.emailVerified &&
                    bankAccountState.status is KycStatus.Approved

    // Nothing left to verify, so no sheet is shown.
    if (fullyVerified) return

    ZBottomSheet(
            sheetState = sheetState,
            modifier = modifier,
    ) {
        // Branch order sets priority. Loading comes before email, and email comes before bank or
        // KYC, so an unverified email shows EmailStep even while KYC is pending.
        when {
            verificationState.isLoading ->
                    LoadingContent(onRetry = navigateToRaiseTicket)
            !verificationState.emailVerified -> EmailStep(navigateToVerifyEmail)
            else -> {
                val kycType = bankAccountState.kycTypeOf()
                // A null KYC type falls back to the bank linking step, which receives the current
                // bank status.
                if (kycType == null) {
                    BankStep(verificationState.bankStatus, navigateToVerifyBank)
                } else {
                    VerificationStatus(
                            kycType,
                            navigateToKyc,
                            navigateToVerifyBank,
                            navigateToRaiseTicket,
                            navigateToViewDetails,
                    )
                }
            }
        }
    }
}
