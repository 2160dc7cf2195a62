/*
 * Adapts ToggleSwitch for use as AnimatedVisibility content, passing the state and callback
 * straight through.
 */
package app.ui.card

import app.ui.bottomsheet.ToggleSwitch
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.SwitchContent(enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    ToggleSwitch(enabled, onCheckedChange)
}
