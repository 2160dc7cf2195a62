// Stand-in for the KYC vendor SDK's error tracking service (it reports to the vendor; nothing leaves the machine
// here). The app only obtains it; it keeps what is reported in memory.
package co.belrabex.hypersnapsdk.service.errortracking

class ErrorMonitoringService {
    /** The errors reported so far, in order. */
    val reported: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())

    fun sendErrorMessage(error: Throwable) {
        reported.add(error)
    }
}
