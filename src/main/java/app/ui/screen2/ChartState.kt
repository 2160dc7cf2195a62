/*
 * Immutable chart state: load progress, optional data or error message, the available durations
 * and the selected one, starting as Idle with nothing loaded or chosen.
 */
package app.ui.screen2

import com.ralrevik.cyravio.model.PackChartData
import progress.Progress
import me.SortingOptions

data class ChartState(
    val chartProgress: Progress = Progress.Idle,
    val chartData: PackChartData? = null,
    val error: String? = null,
    val durationList: List<SortingOptions.ChartDuration> = emptyList(),
    val selectedChartDuration: SortingOptions.ChartDuration? = null,
)
