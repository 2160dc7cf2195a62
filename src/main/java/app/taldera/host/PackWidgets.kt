package app.taldera.host

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.taldera.data.PackChartPoint
import java.util.Locale

/** An amount in rupees, or a mask when amounts are hidden. */
fun rupees(value: Double, visible: Boolean = true): String =
    if (visible) "₹" + String.format(Locale.US, "%,.2f", value) else "₹ ****"

/** A percentage with its sign. */
fun percent(value: Double): String = String.format(Locale.US, "%+.2f%%", value)

/** The packs screens' title bar: back, the title and optional actions. */
@Composable
fun PackTopBar(title: String, onBack: () -> Unit, actions: @Composable () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onBack) { Text("Back") }
        Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
        actions()
    }
}

/** A label and a value on one line (summary cards, fee tables). */
@Composable
fun LabelValue(label: String, value: String, modifier: Modifier = Modifier, bold: Boolean = false) {
    Row(modifier.fillMaxWidth().padding(vertical = 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(value, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
    }
}

/**
 * A bottom sheet drawn over the screen: a scrim that calls [onDismiss] when tapped (if given) and
 * a card at the bottom with [content]. [tag] names it for tests.
 */
@Composable
fun BoxScope.PackSheet(tag: String, onDismiss: (() -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
    Box(
        Modifier.matchParentSize().background(Color(0x99000000)).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) { onDismiss?.invoke() }
    )
    Card(Modifier.align(Alignment.BottomCenter).fillMaxWidth().testTag(tag)) {
        Column(Modifier.padding(16.dp), content = content)
    }
}

/** A line chart of a pack's value, green when it rose over the range and red when it fell. */
@Composable
fun PackChart(points: List<PackChartPoint>, modifier: Modifier = Modifier) {
    val rising = points.size < 2 || points.last().value >= points.first().value
    val color = if (rising) Color(0xFF2E7D32) else Color(0xFFC62828)
    Canvas(modifier.fillMaxWidth().height(160.dp).testTag("packChart")) {
        if (points.size < 2) return@Canvas
        val min = points.minOf { it.value }
        val max = points.maxOf { it.value }
        val span = (max - min).takeIf { it > 0 } ?: 1.0
        val path = Path()
        points.forEachIndexed { i, p ->
            val x = size.width * i / (points.size - 1)
            val y = (size.height * (1 - (p.value - min) / span)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        drawPath(path, color, style = Stroke(width = 3f))
        drawCircle(color, 5f, Offset(size.width, (size.height * (1 - (points.last().value - min) / span)).toFloat()))
    }
}

/** A full-size message with an optional action (errors, empty lists). */
@Composable
fun PackMessage(message: String, actionLabel: String? = null, onAction: () -> Unit = {}) {
    Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message)
        if (actionLabel != null) TextButton(onClick = onAction) { Text(actionLabel) }
    }
}
