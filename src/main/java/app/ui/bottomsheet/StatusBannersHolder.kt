package app.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The status banner under the name the order header calls it by: [label] on the [type]'s colours. */
object StatusBanners {
    @Composable
    fun StatusBanner(label: String, type: AlertType, modifier: Modifier = Modifier) =
        app.ui.bottomsheet.StatusBanner(title = label, type = type, modifier = modifier)
}
