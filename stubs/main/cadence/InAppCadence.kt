// Stand-in for the MoEngage SDK's in-app display cadence (not served here).
package cadence

/** How often in-apps may show: at most one every [interval] seconds, when [isEnabled]. */
class InAppCadence(val interval: Int, val isEnabled: Boolean)
