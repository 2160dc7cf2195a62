/*
 * Composable account cards that each map their inputs onto a single InfoCard, using either fixed
 * resource ids or values chosen from a BankStatus or KycType. Callers pass navigation lambdas,
 * which become the card's primary click and, where present, its secondary click. None of the
 * functions hold state of their own: every value is worked out again on each recomposition.
 */
package app.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import status.BankStatus
import kyc.verification.ui.KycType
import kyc.verification.ui.descriptionFor
import kyc.verification.ui.iconResFor
import kyc.verification.ui.secondaryActionFor
import kyc.verification.ui.subtitleFor
import kyc.verification.ui.titleFor
import text.TextConcat

@Composable
fun SupportButton(
    navigateToSupport: () -> Unit,
    modifier: Modifier = Modifier,
) {
    InfoCard(
        icon = 2131231572,
        title = stringResource(2131951687),
        description = stringResource(2131951688),
        modifier = modifier,
        helperText = stringResource(2131952538),
        onPrimaryClick = navigateToSupport,
    )
}

@Composable
fun BankStatusBanner(
    bankStatus: BankStatus,
    navigateToBank: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Linked and Pending each get their own strings, and every other status, NotLinked included,
    // falls to the else branch.
    val title =
        if (bankStatus == BankStatus.BankStatusLinked) {
            stringResource(2131953087)
        } else if (bankStatus == BankStatus.BankStatusPending) {
            stringResource(2131951767)
        } else {
            stringResource(2131951771)
        }

    val description =
        if (bankStatus == BankStatus.BankStatusLinked) {
            stringResource(2131953088)
        } else if (bankStatus == BankStatus.BankStatusPending) {
            stringResource(2131951768)
        } else {
            stringResource(2131951772)
        }

    // The icon and helper text split on a different test from the title: only NotLinked differs
    // here, so Pending shares the Linked icon and helper text.
    val icon =
        if (bankStatus == BankStatus.BankStatusNotLinked) {
            2131231378
        } else {
            2131231565
        }
    // For NotLinked, null is passed as the helper text rather than any string.
    val helperText =
        if (bankStatus == BankStatus.BankStatusNotLinked) {
            null
        } else {
            stringResource(2131951817)
        }

    InfoCard(
        icon = icon,
        title = title,
        description = description,
        modifier = modifier,
        helperText = helperText,
        onPrimaryClick = navigateToBank,
    )
}

@Composable
fun VerifyEmailButton(
    navigateToVerifyEmail: () -> Unit,
    modifier: Modifier = Modifier,
) {
    InfoCard(
        icon = 2131231420,
        title = stringResource(2131952186),
        description = stringResource(2131952187),
        modifier = modifier,
        helperText = stringResource(2131953712),
        onPrimaryClick = navigateToVerifyEmail,
    )
}

@Composable
fun TicketTypeActions(
    type: KycType,
    navigateToKyc: () -> Unit,
    navigateToVerifyBank: () -> Unit,
    navigateToRaiseTicket: () -> Unit,
    navigateToViewDetails: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // KycTicketType, BankTicketType and RaiseTicketKind all lead to the KYC flow,
    // DetailsTicketType leads to bank verification, and any OtherTicketType instance leads to
    // raising a ticket. This when is an expression with no else branch, so it must stay exhaustive
    // over KycType, and a new subtype will not compile until it gets a branch here.
    val onPrimaryClick: () -> Unit =
        when (type) {
            KycType.KycTicketType,
            KycType.BankTicketType,
            KycType.RaiseTicketKind,
            -> navigateToKyc

            KycType.DetailsTicketType -> navigateToVerifyBank

            is KycType.OtherTicketType -> navigateToRaiseTicket
        }

    // isDetails gates both the secondary text and its click handler, so any non-details type gets
    // null for both.
    val isDetails = type == KycType.DetailsTicketType

    InfoCard(
        icon = iconResFor(type),
        title = titleFor(type),
        description = subtitleFor(type),
        modifier = modifier,
        helperText = descriptionFor(type),
        // Always resolved, but only shown for the details type.
        secondaryActionText = secondaryActionFor(type)?.takeIf { isDetails },
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = if (isDetails) navigateToViewDetails else null,
    )
}

@Composable
fun LoginSignUpPrompt(
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The primary click goes to sign-up and the secondary click goes to login, even though
    // onLoginClick is the first parameter.
    InfoCard(
        icon = 2131231872,
        title = TextConcat.concat(stringResource(2131952540), "!"),
        description = stringResource(2131953486),
        modifier = modifier,
        helperText = stringResource(2131953483),
        secondaryActionText = stringResource(2131952830),
        onPrimaryClick = onSignUpClick,
        onSecondaryClick = onLoginClick,
    )
}
