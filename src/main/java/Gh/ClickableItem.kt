package Gh

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A row that runs [onClick] when tapped, only while [enabled]; otherwise it is inert. */
fun Modifier.clickableItem(enabled: Boolean, onClick: () -> Unit): Modifier =
    if (enabled) clickable(onClick = onClick) else this
