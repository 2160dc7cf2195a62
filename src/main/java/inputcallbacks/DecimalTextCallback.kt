package inputcallbacks

import androidx.compose.ui.text.input.TextFieldValue

/**
 * An amount field's change handler: reports the new text to [callback] when it has at most the amount's
 * decimals ([decimalPlacement].first) digits after the point; blank text is reported as "". [kind] names the
 * call site.
 */
class DecimalTextCallback(val kind: Int, private val callback: (String) -> Unit, private val decimalPlacement: Pair<Int, Int>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val text = (value as TextFieldValue).text
        if (text.isBlank()) callback("") else if (fitsDecimals(text, decimalPlacement.first)) callback(text)
    }
}
