// Stand-in for the Firebase SDK's analytics/crash reporter (renamed package; not served here): only the
// members the app calls. Starting it only marks it started; nothing leaves the machine.
package analytics

class AnalyticsReporter private constructor() {
    var isStarted: Boolean = false
        private set

    fun start() {
        isStarted = true
    }

    companion object {
        private val instance = AnalyticsReporter()

        @JvmStatic
        fun getInstance(): AnalyticsReporter = instance
    }
}
