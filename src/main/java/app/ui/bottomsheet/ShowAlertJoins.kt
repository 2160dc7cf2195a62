package app.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [showAlert] as callers name its message line: [subtitle]. */
@Composable
fun showAlert(title: String, subtitle: String, type: SnackbarType, modifier: Modifier = Modifier) =
    showAlert(title, message = subtitle, type = type, modifier = modifier)
