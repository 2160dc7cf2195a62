// Shrunk media3 progressive media period (declared nowhere else): the state SwitchRunnable 4 sets when the
// period's seek index arrives.
package source

import extractor.SeekIndex

class ProgressivePeriod(var listener: Any?) {
    var seekIndex: SeekIndex? = null
    /** The stream's ICY headers, when the stream sent any. */
    var headers: Map<String, String>? = null
    var durationUs: Long = -9223372036854775807L
    var lengthKnown: Boolean = false
    var live: Boolean = false
    var dataType: Int = 1
    var prepared: Boolean = false

    /** Finishes preparing once the seek index is known. */
    fun startLoading() {
        if (!prepared && seekIndex != null) prepared = true
    }
}
