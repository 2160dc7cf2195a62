package app.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A sheet's secondary (outlined) button, as the leverage sheet names it; it takes clicks while [isEnabled]. */
@Composable
fun iconTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, isEnabled: Boolean) =
    IconTextButton(title = text, onClick = onClick, modifier = modifier, enabled = isEnabled, fillWidth = true)
