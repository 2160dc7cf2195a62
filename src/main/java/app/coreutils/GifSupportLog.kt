/*
 * Fixed log message, returned when invoked, for when Glide is absent during the GIF check.
 */
package app.coreutils

internal object GifSupportLog : Function0<String> {
    override fun invoke() = "Core_Utils hasGifSupport() Glide library not found"
}
