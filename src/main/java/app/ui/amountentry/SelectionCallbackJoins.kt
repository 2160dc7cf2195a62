package app.ui.amountentry

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

/** TextFieldValue's annotated string and its text under the shrunk names (a, a) that [SelectionCallbackHandler] reads. */
internal val TextFieldValue.a: AnnotatedString get() = annotatedString
internal val AnnotatedString.a: String get() = text

