// Adapter: the shrunk name L0.L_2 of Compose's TextFieldValue factory.
package L0

import androidx.compose.ui.text.input.TextFieldValue

/**
 * TextFieldValue(text, selection) as the lowered code calls it: the selection packed as a long
 * (start in the high half, end in the low half), [mask] 4 leaving the composition at its default.
 */
@Suppress("UNUSED_PARAMETER")
fun L_2(text: String, selection: Long, mask: Int): TextFieldValue =
    TextFieldValue(
        text, androidx.compose.ui.text.TextRange((selection shr 32).toInt(), selection.toInt()),
    )
