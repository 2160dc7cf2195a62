/*
 * Shows a full-screen chart screen. It reads a title and subtitle from the launching intent's
 * extras, hides the system bars, and sets Compose content inside AppTheme that hands this activity
 * to HorizontalChartContent.
 */
package com.ralrevik.feature.future.chart

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import theme.AppTheme

class HorizontalChartActivity : ComponentActivity() {

    /**
     * Lazy, so the intent is read only on first access from composition, not during construction;
     * a missing extra becomes an empty string.
     */
    val chartTitle: String by lazy {
        intent.getStringExtra("title").orEmpty()
    }
    val chartSubtitle: String by lazy {
        intent.getStringExtra("subtitle").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen chart: hide the system bars
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars reappear briefly when the user swipes from a screen edge.
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        setContent {
            AppTheme {
                HorizontalChartContent(this@HorizontalChartActivity)
            }
        }
    }
}
