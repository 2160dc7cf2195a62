// Stand-in for the MoEngage in-app SDK's image widget style (not served here).
package inappstyles

/** The size a native campaign's image is laid out with (dp; width as a share of the parent in percent). */
data class ImageStyle(val height: Double, val width: Double)
