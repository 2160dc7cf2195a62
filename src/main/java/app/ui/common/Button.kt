package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.bottomsheet.PrimaryButton

/** A sheet's full-width primary button showing [text]. */
@Composable
fun Button(text: String, onClick: () -> Unit, enabled: Boolean, modifier: Modifier = Modifier) =
    PrimaryButton(text = text, onClick = onClick, modifier = modifier, enabled = enabled, fillMaxWidth = true)
