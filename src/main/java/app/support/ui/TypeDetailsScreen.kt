/*
 * Renders a card for one KycType on top of ShowBackdrop, with a title, a description, a row of
 * uppercase text actions and an 80 dp icon. The text and the icon are looked up per type, and the
 * type also decides which of the caller's navigation callbacks each action invokes. The primary
 * action always appears, while the subtitle action and its separator appear only when the type has
 * a subtitle.
 */
package app.support.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.VerticalSpacer
import app.theme.ThemeAccess
import app.typography.emphasized
import kyc.verification.ui.KycType
import kyc.verification.ui.descriptionFor
import kyc.verification.ui.iconResFor
import kyc.verification.ui.secondaryActionFor
import kyc.verification.ui.subtitleFor
import kyc.verification.ui.titleFor
import java.util.Locale

@Composable
fun TypeDetailsContent(
    type: KycType,
    navigateToKyc: () -> Unit,
    navigateToVerifyBank: () -> Unit,
    navigateToRaiseTicket: () -> Unit,
    navigateToViewDetails: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This when has no else branch, so it compiles only while it covers every KycType, and any new
    // type needs a branch here. KycTicketType, BankTicketType and RaiseTicketKind all share
    // navigateToKyc.
    val mainTap = when (type) {
        KycType.KycTicketType -> navigateToKyc
        KycType.DetailsTicketType -> navigateToVerifyBank
        is KycType.OtherTicketType -> navigateToRaiseTicket
        KycType.BankTicketType -> navigateToKyc
        KycType.RaiseTicketKind -> navigateToKyc
    }
    // Only DetailsTicketType and RaiseTicketKind get a second callback, and every other type gets
    // null.
    val secondaryTap: (() -> Unit)? = when (type) {
        KycType.DetailsTicketType -> navigateToViewDetails
        KycType.RaiseTicketKind -> navigateToViewDetails
        else -> null
    }

    ShowBackdrop(modifier = modifier) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column the width left after the 80 dp icon and the 8 dp
            // gap, so long text is cut with an ellipsis instead of pushing the icon off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = titleFor(type),
                    color = ThemeAccess.colors.text.primary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = emphasized(ThemeAccess.typography.title)
                )
                Text(
                    text = descriptionFor(type),
                    color = ThemeAccess.colors.text.primary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeAccess.typography.body
                )
                VerticalSpacer(12.dp)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // subtitleFor is called twice, and the !! below depends on the second call
                    // also returning non-null. Uppercasing with Locale.ROOT keeps the result the
                    // same whatever the device language.
                    if (subtitleFor(type) != null) {
                        Text(
                            text = subtitleFor(type)!!.uppercase(Locale.ROOT),
                            modifier = Modifier.clip(ThemeAccess.shape.small).clickable(onClick = secondaryTap ?: {}),
                            color = ThemeAccess.colors.text.primary(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ThemeAccess.typography.label
                        )
                        // The separator is drawn only together with the subtitle, so the primary
                        // action never starts with a stray bar.
                        Text(
                            text = "|",
                            color = ThemeAccess.colors.text.primary(),
                            style = ThemeAccess.typography.label,
                        )
                    }
                    // The label comes from secondaryActionFor, but the click runs mainTap, and
                    // this text is shown for every type.
                    Text(
                        text = secondaryActionFor(type).uppercase(Locale.ROOT),
                        modifier = Modifier.clip(ThemeAccess.shape.small).clickable(onClick = mainTap),
                        color = ThemeAccess.colors.text.primary(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeAccess.typography.label,
                    )
                }
            }
            // The icon is decorative, with no content description. Its fixed size makes the card
            // at least 104 dp tall: 80 dp for the icon plus 12 dp of padding above and below.
            Image(
                painter = painterResource(iconResFor(type)),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )
        }
    }
}
