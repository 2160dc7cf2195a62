/*
 * Builds a confirmation sheet's body as one composable lambda and places it either on a ZCard or
 * in a plain column, so both looks share the same icon, texts and buttons.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.StyleLocal

/**
 * A confirmation sheet's body: [iconRes], [heading] and [subtext], the primary button ([primaryText], runs
 * [onPrimaryClick]) and, when [secondaryText] is given, a text button (runs [onSecondaryClick]). With [showCard]
 * the body sits on a card.
 */
@Composable
fun ConfirmSheet(
    iconRes: Int,
    heading: String,
    subtext: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    secondaryText: String?,
    primaryText: String,
    showCard: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The style is read once here, so the body lambda reuses its colours and typography.
    val style = StyleLocal.current
    val body: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // contentDescription is null, so accessibility services treat the icon as decoration
            // and read out only the texts.
            Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(56.dp))
            Text(heading, color = style.colors.text.primary, style = AppTypography.heading(style.typography.title), textAlign = TextAlign.Center)
            Text(subtext, color = style.colors.text.secondary, style = style.typography.body, textAlign = TextAlign.Center)
            ActionButton(title = primaryText, onClick = onPrimaryClick, fillWidth = true)
            // A null secondaryText leaves out the second button, and onSecondaryClick then has no
            // way to run.
            if (secondaryText != null) TextButton(title = secondaryText, onClick = onSecondaryClick, fillWidth = true)
        }
    }
    // The caller's modifier goes only to the outer ZCard or Column; the inner column always fills
    // the width with 16 dp padding.
    if (showCard) ZCard(modifier = modifier) { body() } else Column(modifier) { body() }
}
