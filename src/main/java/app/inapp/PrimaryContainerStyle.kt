package app.inapp

import core.model.IntSize

/**
 * The sizes a native campaign's primary container is laid out with: the device's usable size, the
 * status bar's height, and the margin, padding and border of the container itself
 * ([primaryContainerExcludeDimen]) that its content must leave out.
 */
class PrimaryContainerStyle(
    val deviceDimensions: IntSize,
    val statusBarHeight: Int,
    val primaryContainerExcludeDimen: IntSize,
)
