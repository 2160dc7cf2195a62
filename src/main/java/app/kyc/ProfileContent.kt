/*
 * Lays out the profile header as a row: a round picture, then a column with the name over a row of
 * up to two tag banners. Colours and the name's text style come from the theme's StyleLocal, while
 * the KYC status only picks the verification banner's tone. The second overload takes the lowered
 * call shape and forwards to the composable after choosing the modifier.
 */
package app.kyc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.AppTypography
import app.theme.StyleLocal
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.StatusBanner
import coil.compose.AsyncImage

/**
 * The profile header: the user's picture ([imageUrl]), [fullName], and two tags: [verificationTag]
 * in the colour of the KYC [state] (approved green, pending yellow, rejected red, else grey) and
 * [profileTag].
 */
@Composable
fun ProfileContent(
    state: KycStatus,
    fullName: String,
    imageUrl: String,
    verificationTag: String,
    profileTag: String,
    modifier: Modifier = Modifier,
) {
    val style = StyleLocal.current
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The picture loads from the URL and is cropped to a 56 dp circle; with no content
        // description, accessibility services skip it.
        AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.size(56.dp).clip(CircleShape))
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(fullName, color = style.colors.text.primary, style = AppTypography.heading(style.typography.title))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Incomplete, Unknown and None land on NotStarted and Retry lands on Rejected, so
                // these four branches cover every value.
                val tone = when (state) {
                    KycStatus.Approved -> AlertType.Green
                    KycStatus.Pending -> AlertType.Yellow
                    KycStatus.Rejected -> AlertType.Red
                    KycStatus.NotStarted -> AlertType.Gray
                }
                // An empty tag leaves out its banner, so the row may hold zero, one or two
                // banners.
                if (verificationTag.isNotEmpty()) StatusBanner(verificationTag, tone)
                if (profileTag.isNotEmpty()) StatusBanner(profileTag, AlertType.Blue)
            }
        }
    }
}

/** [ProfileContent] in the lowered call shape: bit 5 of [defaults] (or no [modifier]) leaves the modifier at its default. */
@Suppress("UNUSED_PARAMETER")
@JvmName("profileContentLowered")
fun ProfileContent(
    state: KycStatus,
    fullName: String,
    imageUrl: String,
    verificationTag: String,
    profileTag: String,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composer.composeOn {
    // Bit 5 is 32: with defaults = 32, or a null modifier, the header gets a plain Modifier; with
    // defaults = 0 and a modifier given, that modifier is used.
    ProfileContent(state, fullName, imageUrl, verificationTag, profileTag, if (defaults and (1 shl 5) != 0 || modifier == null) Modifier else modifier)
}
