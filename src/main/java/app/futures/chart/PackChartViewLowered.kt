package app.futures.chart

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.model.ProfitStatus
import com.ralrevik.cyravio.model.LineData

/**
 * [PackChartView] in its lowered call shape (FuturesScreenLambda 0): bit 3 of [default] leaves the
 * modifier at its default, bit 4 the state. The drag callback gets PackChartView's Boolean.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@JvmName("PackChartViewLowered")
fun PackChartView(
    data: List<*>,
    profitStatus: ProfitStatus,
    onChartDrag: Function1<Float?, Unit>,
    modifier: Modifier?,
    scrollState: LightWeightChartState?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val points = data as List<LineData>
    val onDrag = onChartDrag as Any as (Boolean) -> Unit
    val m = if (default and 8 != 0) Modifier else modifier ?: Modifier
    composer.composeOn {
        if (default and 16 != 0 || scrollState == null) PackChartView(points, profitStatus, onDrag, m)
        else PackChartView(points, profitStatus, onDrag, m, scrollState)
    }
}
