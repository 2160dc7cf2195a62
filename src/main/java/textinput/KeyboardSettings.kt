/*
 * Turns two raw integers into Compose keyboard options. Each integer is looked up in its own
 * table, and the resulting pair goes to KeyboardOptions with every other option left at its
 * default.
 */
package textinput

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/** KeyboardOptions of a keyboard type and an IME action given by their raw values (3 Number; 6 Next, 7 Done). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun KeyboardSettings(keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions {
    // Codes 1 to 9 name a keyboard type; 0 and any other value fall to Unspecified, so 10 gives
    // KeyboardType.Unspecified.
    val type = when (keyboardType) {
        1 -> KeyboardType.Text
        2 -> KeyboardType.Ascii
        3 -> KeyboardType.Number
        4 -> KeyboardType.Phone
        5 -> KeyboardType.Uri
        6 -> KeyboardType.Email
        7 -> KeyboardType.Password
        8 -> KeyboardType.NumberPassword
        9 -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    }
    // Unlike the type table, 0 here maps to ImeAction.None; only values outside 0 to 7 fall to
    // Unspecified.
    val action = when (imeAction) {
        0 -> ImeAction.None
        1 -> ImeAction.Default
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> ImeAction.Unspecified
    }
    return KeyboardOptions(keyboardType = type, imeAction = action)
}
