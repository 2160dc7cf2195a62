/*
 * Lays out a KYC sheet's body as one centred column in the app theme. The caller supplies every
 * text and both callbacks, and the composable keeps no state of its own, so loading and dismissal
 * are driven entirely by the caller.
 */
package app.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.PrimaryButton
import ralrevik.application.R
import theme.LocalAppTheme
import typography.bold

/**
 * The body of the KYC sheets (flow switch, initiate, retry): an illustration, a title, a
 * description and two bullet points, then the sheet's action ([onClickItem], the primary button,
 * which shows a spinner while [isLoading]) and its way out ([onDismiss], a text button).
 */
@Composable
fun BottomSheetContent(
    drawable: Int,
    title: String,
    description: String,
    bulletPoint1: String,
    bulletPoint2: String,
    onClickItem: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false,
) {
    // The app theme from the composition, which supplies every text style and colour below.
    val style = LocalAppTheme.current
    // Centres each child horizontally with 12dp between them, plus 16dp at the sides and bottom.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description leaves the illustration out of accessibility announcements.
        Image(painterResource(drawable), contentDescription = null, modifier = Modifier.size(96.dp))
        Text(title, style = style.typography.title.bold(), color = style.colors.primaryText.color, textAlign = TextAlign.Center)
        // The description uses the secondary text colour so it reads below the title.
        Text(description, style = style.typography.body, color = style.colors.secondaryText.color, textAlign = TextAlign.Center)
        // Each point is prefixed with a bullet and fills the width, so it starts at the left edge
        // instead of being centred like the rest.
        listOf(bulletPoint1, bulletPoint2).forEach { point ->
            Text("\u2022 $point", style = style.typography.body, color = style.colors.primaryText.color, modifier = Modifier.fillMaxWidth())
        }
        // While isLoading is true the button shows its spinner instead of the label.
        app.ui.bottomsheet.ActionButton(
            title = stringResource(R.string.kyc_sheet_proceed),
            onClick = onClickItem,
            fillWidth = true,
            isLoading = isLoading,
            modifier = Modifier.fillMaxWidth(),
        )
        // The only way out of the sheet from its content; closing it is left to onDismiss.
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.kyc_sheet_not_now)) }
    }
}
