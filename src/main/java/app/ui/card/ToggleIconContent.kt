/*
 * Shows a toolbar icon button as AnimatedVisibility content, with its drawable chosen by checked.
 */
package app.ui.card

import app.ui.bottomsheet.ToolbarIconButton
import app.ui.icons.CardIcon
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.ToggleIconContent(checked: Boolean, onToggle: () -> Unit) {
    // Only the drawable depends on checked. onToggle is the same in both states.
    val icon = if (checked) 2131231767 else 2131231770
    ToolbarIconButton(CardIcon.IconResource(icon), onToggle)
}
