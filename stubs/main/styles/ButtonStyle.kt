// Stand-in for the MoEngage in-app SDK's button and container styles (not served here).
package styles

/** The size a native campaign's button is laid out with (dp; width as a share of the parent in percent). */
data class ButtonStyle(val height: Double, val width: Double)

/** The size a native campaign's container is laid out with (dp; width as a share of the parent in percent). */
data class ContainerStyle(val height: Double, val width: Double)
