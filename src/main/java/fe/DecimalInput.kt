// Adapter: the TP/SL form's text field handlers (the shrinker's lambda classes fe.f_2 and fe.h_2) share this.
package fe

import androidx.compose.ui.text.input.TextFieldValue
import settings.UserSettings
import java.text.DecimalFormatSymbols

/** [value]'s text with the [settings] locale's decimal separator as '.', or null when it is not a decimal number being typed. */
internal fun decimalText(value: Any?, settings: UserSettings?): String? {
    val text = (value as TextFieldValue).text
    val separator = settings?.let { DecimalFormatSymbols.getInstance(it.locale).decimalSeparator } ?: '.'
    val normal = if (separator != '.') text.replace(separator, '.') else text
    return normal.takeIf { it.isEmpty() || Regex("""\d*\.?\d*""").matches(it) }
}
