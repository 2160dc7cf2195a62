// Stand-in for the MoEngage SDK's Job (a named task for an instance's task handler; not served here).
package sdktask

/** A task named [tag]; [isSynchronous] tasks run one at a time in the SDK (here every task runs at once). */
class Job(val tag: String, val isSynchronous: Boolean, val block: () -> Unit)
