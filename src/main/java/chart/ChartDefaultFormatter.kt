package chart

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/** The portfolio pie's value text: the slice's share in percent, one decimal ("12.5 %"). */
class ChartDefaultFormatter : ValueFormatter() {
    private val format = DecimalFormat("###,###,##0.0")

    override fun getFormattedValue(value: Float): String = format.format(value) + " %"
}
