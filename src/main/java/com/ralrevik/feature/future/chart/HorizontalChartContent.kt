/*
 * Renders TooltipContent with the activity's title and subtitle, and wires each of its four
 * callbacks to close the activity.
 */
package com.ralrevik.feature.future.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import chart.TooltipContent

@Composable
internal fun HorizontalChartContent(activity: HorizontalChartActivity) {
    val title = activity.chartTitle
    val subtitle = activity.chartSubtitle
    TooltipContent(
        title = title,
        gotoBroker = remember(activity) { { activity.finish() } },
        dismiss = remember(activity) { { activity.finish() } },
        shareClick = remember(activity) { { activity.finish() } },
        actionStateLogger = remember(activity) { { activity.finish() } },
        subtitle = subtitle
    )
}
