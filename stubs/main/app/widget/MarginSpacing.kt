// Stand-in for the MoEngage in-app SDK's spacing model (not served here).
package app.widget

data class MarginSpacing(val left: Double, val right: Double, val top: Double, val bottom: Double)
