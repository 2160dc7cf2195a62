package app.textfield

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.StyleLocal

/**
 * A code field of [length] digits (shown as dots when [masked]): once all are typed, [onDone] gets
 * the code, the field empties and [onDisable] is told, so the caller can switch it off while the
 * code is checked. [alternateColor] draws it in the sheet's secondary text colour.
 */
@Composable
fun AppTextField(
    enabled: Boolean,
    length: Int,
    onDone: (String) -> Unit,
    alternateColor: Boolean,
    onDisable: () -> Unit,
    modifier: Modifier = Modifier,
    isRequired: Boolean = false,
    placeholder: String = "",
    masked: Boolean = false,
) {
    var code by remember { mutableStateOf("") }
    val colors = StyleLocal.current.colors.text
    OutlinedTextField(
        value = code,
        onValueChange = { value ->
            code = value.filter(Char::isDigit).take(length)
            if (code.length == length) {
                val entered = code
                code = ""
                onDone(entered)
                onDisable()
            }
        },
        enabled = enabled,
        placeholder = { Text(if (isRequired) "$placeholder *" else placeholder, color = if (alternateColor) colors.secondary() else colors.primary) },
        visualTransformation = if (masked) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        modifier = modifier.testTag("code input"),
    )
}
