/*
 * Fills the chart area with a centred indeterminate progress spinner, tagged so tests can find it.
 */
package app.futures.chart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Shown over the chart until its data is drawn. */
@Composable
fun ChartLoader(modifier: Modifier = Modifier) {
    // fillMaxSize comes after the caller's modifier, so the spinner fills whatever bounds that
    // modifier leaves.
    Box(modifier.fillMaxSize().testTag("chart_loader"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
