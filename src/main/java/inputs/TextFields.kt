package inputs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.adapter.composeOn

/** The design system's text fields in their lowered call shape (composer, changed flags, default mask). */
object TextFields {
    /**
     * A labelled ([title]) outlined field of [value] with [placeholder], in the error state when
     * [isError] with [supportingText] below it; [suffix] (e.g. the unit) and [trailing] (e.g. a
     * "max" action) at its end and [footer] under it, each a lowered content lambda or null;
     * [keyboardOptions] and [keyboardActions] as given; [readOnly] and [singleLine] as named. The
     * remaining slots are the design system's options that these forms leave at their defaults.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun InputField(
        title: String,
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier?,
        placeholder: String?,
        supportingText: String?,
        p7: Any?,
        p8: Any?,
        isError: Boolean,
        readOnly: Boolean,
        p11: Boolean,
        singleLine: Boolean,
        leading: Any?,
        suffix: Any?,
        trailing: Any?,
        footer: Any?,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        p19: Boolean,
        p20: Int,
        p21: Int,
        p22: Any?,
        p23: Any?,
        p24: Any?,
        p25: Any?,
        p26: Int,
        p27: Float,
        p28: Any?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        changed2: Int,
        default: Int,
    ) {
        val suffixContent = suffix?.let { it as @Composable () -> Unit }
        val trailingContent = trailing?.let { it as @Composable () -> Unit }
        val footerContent = footer?.let { it as @Composable () -> Unit }
        composer.composeOn {
            Column {
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = modifier ?: Modifier,
                    readOnly = readOnly,
                    label = { Text(title) },
                    placeholder = placeholder?.let { { Text(it) } },
                    suffix = suffixContent,
                    trailingIcon = trailingContent,
                    supportingText = supportingText?.let { { Text(it) } },
                    isError = isError,
                    keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
                    keyboardActions = keyboardActions ?: KeyboardActions.Default,
                    singleLine = singleLine,
                )
                footerContent?.invoke()
            }
        }
    }
}
