package app.theme2

import androidx.compose.runtime.staticCompositionLocalOf
import app.di4.AnalyticsTracker

/** The analytics publisher of the account's settings graph (ProfileSheet provides it). */
val LocalAnalyticsTracker = staticCompositionLocalOf<AnalyticsTracker> { error("AnalyticsTracker not provided") }
