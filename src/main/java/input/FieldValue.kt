package input

import androidx.compose.ui.text.input.TextFieldValue

/** A text field's value: [text] with its selection packed as a Long (see ranges.TextRanges); [mask] as TextFieldValue's. */
@Suppress("FunctionName")
fun FieldValue(text: String, selection: Long, mask: Int): TextFieldValue = L0.L_2(text, selection, mask)
