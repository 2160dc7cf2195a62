package inputcallbacks

import androidx.compose.ui.text.input.TextFieldValue

/**
 * A quantity field's change handler: reports the new text to [callback] when it has at most the quantity's
 * decimals ([decimalPlacement].second) digits after the point; blank text is reported as "". [kind] names the
 * call site.
 */
class DecimalInputCallback(val kind: Int, private val callback: (String) -> Unit, private val decimalPlacement: Pair<Int, Int>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val text = (value as TextFieldValue).text
        if (text.isBlank()) callback("") else if (fitsDecimals(text, decimalPlacement.second)) callback(text)
    }
}

/** Whether [text] is a number with at most [decimals] digits after its point ("1.25" fits 2, "1.255" does not). */
internal fun fitsDecimals(text: String, decimals: Int): Boolean {
    if (text.count { it == '.' } > 1 || text.any { !it.isDigit() && it != '.' }) return false
    return text.substringAfter('.', "").length <= decimals
}
