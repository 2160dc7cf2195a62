package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.StatusBanner

/** A tag's colour. */
enum class TagColor(val alertType: AlertType) {
    Gray(AlertType.Gray), Green(AlertType.Green), Red(AlertType.Red), Yellow(AlertType.Yellow), Blue(AlertType.Blue)
}

/** A small coloured tag with [text]. */
@Composable
fun StatusTag(text: String, color: TagColor, modifier: Modifier = Modifier) = StatusBanner(text, color.alertType, modifier)

/** A sheet's title row. */
@Composable
fun SheetTitle(text: String, modifier: Modifier = Modifier) {
    val style = StyleLocal.current
    Text(text, modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp), style = style.typography.title, color = style.colors.text.primary)
}

/** A thin line between a sheet's rows. */
@Composable
fun SheetDivider(modifier: Modifier = Modifier) {
    androidx.compose.foundation.layout.Box(modifier.background(StyleLocal.current.colors.stroke.divider()))
}

/** A full-width button with [text]; [outlined] draws it without fill. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, outlined: Boolean = false) {
    val shape = StyleLocal.current.shapes.large
    if (outlined) OutlinedButton(onClick, modifier.fillMaxWidth().clip(shape)) { Text(text) }
    else Button(onClick, modifier.fillMaxWidth().clip(shape)) { Text(text) }
}
