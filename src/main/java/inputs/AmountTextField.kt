package inputs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.StyleLocal

/**
 * An amount field labelled [text], showing [amount] with [prefix] before it and, when given, [suffix] after it
 * (in the error colour when [isNumber]: the suffix then marks the amount as not allowed); edits go to
 * [onValueChange]; [supportingText] sits under it.
 */
@Composable
fun AmountTextField(
    text: String,
    amount: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    prefix: String,
    suffix: String?,
    isNumber: Boolean,
    readOnly: Boolean,
    supportingText: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    modifier: Modifier = Modifier,
) {
    val style = StyleLocal.current
    OutlinedTextField(
        value = amount,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        readOnly = readOnly,
        label = { Text(text) },
        prefix = { Text(prefix) },
        suffix = suffix?.let { { Text(it, color = if (isNumber) style.colors.fill.red else style.colors.text.secondary) } },
        supportingText = supportingText,
        isError = isNumber,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
    )
}
