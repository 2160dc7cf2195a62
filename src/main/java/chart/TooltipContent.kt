package chart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess

/**
 * The landscape chart screen's frame (HorizontalChartActivity): [title] and [subtitle] at the
 * top with the share and close actions, and the trade action below. Each action is the screen's
 * callback: [gotoBroker] trade, [shareClick] share, [dismiss] close; [actionStateLogger] is told
 * of every action before it runs.
 */
@Composable
fun TooltipContent(
    title: String,
    gotoBroker: () -> Unit,
    dismiss: () -> Unit,
    shareClick: () -> Unit,
    actionStateLogger: () -> Unit,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    val colors = ThemeAccess.colors()
    val typography = ThemeAccess.typography()
    Column(modifier = modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = typography.title, color = colors.text.primary)
                if (subtitle.isNotEmpty()) Text(text = subtitle, style = typography.bodySmall, color = colors.text.secondary)
            }
            TextButton(onClick = { actionStateLogger(); shareClick() }) { Text("Share") }
            TextButton(onClick = { actionStateLogger(); dismiss() }) { Text("Close") }
        }
        TextButton(onClick = { actionStateLogger(); gotoBroker() }) { Text("Trade") }
    }
}
