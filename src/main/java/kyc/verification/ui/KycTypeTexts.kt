package kyc.verification.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ralrevik.application.R

// The KYC ticket texts as the account cards and the ticket details call them, with the type as an argument.

fun iconResFor(type: KycType): Int = type.iconResFor()

@Composable
fun titleFor(type: KycType): String = type.titleFor()

@Composable
fun subtitleFor(type: KycType): String = type.subtitleFor()

@Composable
fun descriptionFor(type: KycType): String = type.descriptionFor()

/** The type's secondary action text; a type without one names its primary action (continue). */
@Composable
fun secondaryActionFor(type: KycType): String = type.secondaryActionFor() ?: stringResource(R.string.kyc_ticket_primary_action)
