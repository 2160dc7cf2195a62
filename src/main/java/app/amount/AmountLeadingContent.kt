package app.amount

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.StyleLocal

/** The amount field's leading label: the code of the coin or currency it is entered in. */
class AmountLeadingContent(private val coinCode: String) {
    @Composable
    operator fun invoke() {
        val style = StyleLocal.current
        Text(coinCode, style = style.typography.body, color = style.colors.text.secondary)
    }
}
