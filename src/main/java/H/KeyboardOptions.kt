// Adapter: the shrunk names H.h0_2 and H.i0_2 of foundation's KeyboardActions and KeyboardOptions, in their
// outlined constructor shapes: the actions for Done, Next and Search, and the keyboard type and IME action as
// their Ints. The masks mark the arguments left at their defaults.
package H

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.adapter.toValueOf

fun h0_2(
    onDone: (KeyboardActionScope.() -> Unit)?, onNext: (KeyboardActionScope.() -> Unit)?,
    onSearch: (KeyboardActionScope.() -> Unit)?, mask: Int
): KeyboardActions = KeyboardActions(onDone = onDone, onNext = onNext, onSearch = onSearch)

fun i0_2(keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = keyboardType.toValueOf(
        KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
        KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal
    ),
    imeAction = imeAction.toValueOf(
        ImeAction.Unspecified, ImeAction.Default, ImeAction.None, ImeAction.Go, ImeAction.Search, ImeAction.Send,
        ImeAction.Previous, ImeAction.Next, ImeAction.Done
    )
)
