package app.ui.transactiondetail

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an amount field to a number with at most [decimals] digits after the point: an edit that
 * would give more digits, a second point, or a point when [decimals] is 0, is refused.
 */
class DecimalInputFilter(private val decimals: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        if (result.isEmpty()) return null
        val point = result.indexOf('.')
        if (point < 0) return null
        if (decimals <= 0 || result.indexOf('.', point + 1) >= 0) return ""
        return if (result.length - point - 1 > decimals) "" else null
    }
}
