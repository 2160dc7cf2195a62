// Shrunk media3 seek map (declared nowhere else): the seek index of a progressive period (SwitchRunnable 4).
package extractor

/** Where a stream can be sought: its duration and whether seeking is possible. */
interface SeekIndex {
    fun durationUs(): Long

    fun isSeekable(): Boolean

    /** A stream of a known (or unset) duration that can't be sought. */
    class Fixed(private val durationUs: Long) : SeekIndex {
        override fun durationUs(): Long = durationUs

        override fun isSeekable(): Boolean = false
    }
}
