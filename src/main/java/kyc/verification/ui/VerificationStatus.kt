/*
 * Renders a KYC status sheet. Each KycType case is mapped to a primary navigation target, an icon,
 * a title, a subtitle, a body and an optional secondary label, and these are passed to
 * InfoBottomSheet. Every mapper is an exhaustive when over the same five cases, so a new KycType
 * case needs a branch in each of them. The string mappers are composable because they read string
 * resources.
 */
package kyc.verification.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.CloseCallback
import app.ui.bottomsheet.InfoBottomSheet
import ralrevik.application.R

@Composable
fun VerificationStatus(
        type: KycType,
        navigateToKyc: () -> Unit,
        navigateToVerifyBank: () -> Unit,
        navigateToRaiseTicket: () -> Unit,
        navigateToViewDetails: () -> Unit,
        modifier: Modifier = Modifier,
) {
    // Chooses the target of the primary button. The three pending or action-required types go to
    // KYC, the details type goes to bank verification, and any other type raises a ticket.
    val activeAccountScreen =
            when (type) {
                KycType.KycTicketType,
                KycType.BankTicketType,
                KycType.RaiseTicketKind -> navigateToKyc
                KycType.DetailsTicketType -> navigateToVerifyBank
                is KycType.OtherTicketType -> navigateToRaiseTicket
            }
    // The secondary callback is kept only for DetailsTicketType and is null for every other type.
    val secondaryAction = navigateToViewDetails.takeIf { type == KycType.DetailsTicketType }

    val iconResId = type.iconResFor()
    val title = type.titleFor()
    val subtitle = type.subtitleFor()
    val description = type.descriptionFor()
    val actionText = type.secondaryActionFor()

    // The secondary label is passed only when secondaryAction is non-null, so the view-details
    // text for RaiseTicketKind is dropped. With no secondary action, the handler is a no-op
    // lambda.
    InfoBottomSheet(
            modifier = modifier,
            iconResId = iconResId,
            title = title,
            subtitle = subtitle,
            description = description,
            secondaryActionText = actionText.takeIf { secondaryAction != null },
            onPrimaryAction = activeAccountScreen,
            onSecondaryAction = secondaryAction ?: {},
            isDismissible = true,
    )
}

/**
 * This mapper is not composable and returns a drawable id. OtherTicketType is matched by type with
 * is, while the other cases are matched by equality.
 */
fun KycType.iconResFor(): Int =
        when (this) {
            KycType.KycTicketType -> R.drawable.ic_kyc
            KycType.BankTicketType -> R.drawable.ic_bank_pending
            KycType.RaiseTicketKind -> R.drawable.ic_warning_circle_outlined
            KycType.DetailsTicketType -> R.drawable.ic_document_outlined
            is KycType.OtherTicketType -> R.drawable.ic_warning_circle_filled
        }

@Composable
fun KycType.titleFor(): String =
        when (this) {
            // Kyc and bank pending share one title and subtitle; they differ only in the body text
            // from descriptionFor.
            KycType.KycTicketType,
            KycType.BankTicketType -> stringResource(R.string.title_verification_pending)
            KycType.RaiseTicketKind -> stringResource(R.string.title_action_required)
            KycType.DetailsTicketType -> stringResource(R.string.title_verification_details)
            is KycType.OtherTicketType -> stringResource(R.string.title_kyc_rejected)
        }

/**
 * Only the rejected case takes a format argument: its reason, passed through CloseCallback.format,
 * fills the subtitle's placeholder.
 */
@Composable
fun KycType.subtitleFor(): String =
        when (this) {
            KycType.KycTicketType,
            KycType.BankTicketType -> stringResource(R.string.subtitle_verification_pending)
            KycType.RaiseTicketKind -> stringResource(R.string.subtitle_action_required)
            KycType.DetailsTicketType ->
                    stringResource(R.string.subtitle_verification_details)
            is KycType.OtherTicketType ->
                    stringResource(R.string.subtitle_kyc_rejected, CloseCallback.format(reason))
        }

/**
 * Makes a single stringResource call, with the resource id chosen by when. Unlike the title, kyc
 * and bank pending get separate bodies.
 */
@Composable
fun KycType.descriptionFor(): String =
        stringResource(
                when (this) {
                    KycType.KycTicketType -> R.string.body_verification_pending
                    KycType.BankTicketType -> R.string.body_verification_pending_bank
                    KycType.RaiseTicketKind -> R.string.body_raise_ticket_action_required
                    KycType.DetailsTicketType -> R.string.body_verification_details
                    is KycType.OtherTicketType -> R.string.body_raise_ticket_rejected
                }
        )

/**
 * Returns null for types with no secondary label. VerificationStatus still shows a label only for
 * DetailsTicketType.
 */
@Composable
fun KycType.secondaryActionFor(): String? =
        when (this) {
            KycType.DetailsTicketType,
            KycType.RaiseTicketKind -> stringResource(R.string.action_view_details)
            is KycType.OtherTicketType -> null
            KycType.KycTicketType,
            KycType.BankTicketType -> null
        }
