package batch

/** Logged when a batching round starts queuing its tasks. */
object BatchStartLog : () -> String {
    override fun invoke() = "BatchScheduler: queuing batch tasks for every instance"
}

/** Logged when queuing a batching round failed. */
object BatchErrorLog : () -> String {
    override fun invoke() = "BatchScheduler: queuing batch tasks failed"
}
