package batch

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The timer that the periodic batching of collected events runs on (one daemon thread). */
object BatchScheduler {
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "batch-scheduler").apply { isDaemon = true }
    }
}
