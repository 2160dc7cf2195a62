// Stand-in for the MoEngage in-app SDK's video widget style (not served here).
package styles

import display.DisplayMode

data class VideoPlayerStyle(val displaySize: DisplayMode, val width: Double = 100.0, val height: Double = 0.0)
