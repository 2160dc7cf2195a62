/*
 * Wraps a toolbar icon button with a fixed drawable id as AnimatedVisibility content.
 */
package app.ui.card

import app.ui.bottomsheet.ToolbarIconButton
import app.ui.icons.CardIcon
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.IconButtonContent(onClick: () -> Unit) {
    ToolbarIconButton(CardIcon.IconResource(2131231374), onClick)
}
