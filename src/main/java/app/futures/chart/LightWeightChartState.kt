/*
 * Holds the Compose state shared by the chart pieces: the chart delegate, the series API, line
 * data, crosshair position and visibility, time labels and timeline width. Handlers such as
 * CrosshairHandler, CrosshairPointUpdater, TimeScaleLoader and TimelineWidthSetter write into it.
 * Composables read it, so every change triggers recomposition. The delegate is kept in state so
 * that visible and the crosshair subscription react once it is set.
 */
package app.futures.chart

import android.content.Context
import android.util.TypedValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.colors.ThemeColors as ColorSet
import com.tradingview.lightweightcharts.api.delegates.ChartApiDelegate
import com.tradingview.lightweightcharts.api.interfaces.SeriesApi
import com.ralrevik.cyravio.model.LineData
import kotlinx.coroutines.CoroutineScope

class LightWeightChartState(
    val context: Context,
    val color: ColorSet,
    val scope: CoroutineScope,
) {
    private val delegate = mutableStateOf<ChartApiDelegate?>(null)
    fun getDelegate(): ChartApiDelegate? = delegate.value
    /** Set by the chart view's update callback (AppDeclaration case 2) with the view's API. */
    fun setDelegate(api: ChartApiDelegate?) {
        delegate.value = api
    }

    val seriesApi: MutableState<SeriesApi?> = mutableStateOf(null)
    var lineData by mutableStateOf(listOf<LineData>())
    /**
     * The first half is the crosshair point in pixels and the second half is the tooltip. Both are
     * null when nothing should be drawn.
     */
    val crosshairPosition = mutableStateOf<Pair<Pair<Int, Int>?, TooltipData?>>(Pair(null, null))

    // To manage the visibility of the Crosshair
    val crosshairVisible: MutableState<Boolean> = mutableStateOf(false)

    fun isVisible() = visible.value

    // Labels for the time scale
    val timeLabels: MutableState<List<String>> = mutableStateOf(emptyList())

    /**
     * Recomputed only when delegate or lineData change. It is true only after a delegate is set
     * and the line data is non-empty.
     */
    val visible: State<Boolean> = derivedStateOf { delegate.value != null && lineData.isNotEmpty() }

    /**
     * Created once per state, so the instance that gets unsubscribed is the same one that was
     * subscribed.
     */
    val crosshairListener = CrosshairHandler(this)

    // TimelineWidth of Lightweight Chart
    val timelineWidth: MutableState<Int> = mutableStateOf(0)

    /**
     * A null dp counts as 0. For example, 10dp at density 2.75 gives 27.5px, which is truncated to
     * 27.
     */
    fun toPixels(dp: Float?): Int {
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp ?: 0f,
            context.resources.displayMetrics
        )
        return px.toInt()
    }
}
