/*
 * Draws the account area's prompt cards as one clickable row: a text column on the left with
 * title, description and up to two link-style actions, and a 56dp icon on the right. The
 * full-parameter overload does the layout. The one-button overload only renames its arguments onto
 * it, with the button text as the primary label and no secondary action. The primary action can be
 * reached both by tapping anywhere on the row and by tapping the primary label.
 */
package app.ui.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.StyleLocal
import app.ui.bottomsheet.ZCard

/**
 * The account's prompt card (support, bank status, verify e-mail, a verification ticket, log in or
 * sign up): [icon], [title] and [description], then the primary action's label [helperText]
 * (runs [onPrimaryClick]) and, when given, [secondaryActionText] (runs [onSecondaryClick]).
 */
@Composable
fun InfoCard(
    icon: Int,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    helperText: String? = null,
    secondaryActionText: String? = null,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
) {
    // The theme's colours and text styles are read once here and used by every text below.
    val style = StyleLocal.current
    ZCard(modifier = modifier) {
        // The whole row takes onPrimaryClick, so a card with no helperText can still be tapped.
        // The padding comes after clickable, so the tap ripple also covers the 16dp margin.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onPrimaryClick).padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the text column whatever width is left. For example, a 360dp card
            // less 2×16dp padding, the 56dp icon and the 12dp gap leaves 260dp.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // The title is set in the heading form of the theme's title style, unlike the
                // plain body and label styles below.
                Text(text = title, color = style.colors.text.primary(), style = AppTypography.heading(style.typography.title))
                Text(text = description, color = style.colors.text.secondary(), style = style.typography.body)
                // This row holds nothing when neither action applies, and the 16dp spacing only
                // shows between two labels.
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    if (helperText != null) {
                        // The primary label repeats onPrimaryClick with its own clickable, so it
                        // stays a tap target inside the clickable row.
                        Text(text = helperText, modifier = Modifier.clickable(onClick = onPrimaryClick), color = style.colors.text.blue, style = style.typography.label)
                    }
                    // The secondary label needs both its text and its callback; a text given
                    // without a callback is not shown.
                    if (secondaryActionText != null && onSecondaryClick != null) {
                        Text(text = secondaryActionText, modifier = Modifier.clickable(onClick = onSecondaryClick), color = style.colors.text.blue, style = style.typography.label)
                    }
                }
            }
            // The null content description leaves the icon unannounced, so screen readers read
            // only the texts.
            Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(56.dp))
        }
    }
}

/** The same card with one button, as the error card (retry) names it. */
@Composable
fun InfoCard(
    iconRes: Int,
    heading: String,
    body: String,
    onButtonClick: () -> Unit,
    buttonText: String,
    modifier: Modifier = Modifier,
) {
    // Maps heading to title, body to description and buttonText to helperText, so the button text
    // becomes the tappable primary label.
    InfoCard(icon = iconRes, title = heading, description = body, modifier = modifier, helperText = buttonText, onPrimaryClick = onButtonClick)
}
