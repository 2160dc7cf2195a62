package app.trade.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The panel over a scrim: an area that runs this action when tapped (its own clicks, not the scrim's). */
@Composable
fun (() -> Unit).PluginConfigContent(modifier: Modifier = Modifier) {
    Box(modifier.size(56.dp).clickable(onClick = this))
}
