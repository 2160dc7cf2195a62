package bootstrap

import app.runnable.DispatchRunnable
import batch.BatchScheduler
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import ralrevik.application.Ralrevik

/**
 * Starts the app's background services when the application is created (Ralrevik.initServices):
 * the periodic batching of the collected SDK events, a DispatchRunnable of kind 16 run on
 * BatchScheduler's timer every [BATCH_PERIOD_SECONDS] seconds with the application context.
 * Starting twice keeps the one schedule.
 */
class Bootstrapper private constructor() {

    private var batching: ScheduledFuture<*>? = null

    /** Whether the batching is scheduled. */
    val isStarted: Boolean
        @Synchronized get() = batching?.isCancelled == false

    @Synchronized
    fun start() {
        if (isStarted) return
        val context = Ralrevik.getInstance()?.applicationContext ?: return
        batching = BatchScheduler.executor.scheduleAtFixedRate(
            DispatchRunnable(context, 16), BATCH_PERIOD_SECONDS, BATCH_PERIOD_SECONDS, TimeUnit.SECONDS,
        )
    }

    /** Stops the batching (a later start schedules it again). */
    @Synchronized
    fun stop() {
        batching?.cancel(false)
        batching = null
    }

    companion object {
        const val BATCH_PERIOD_SECONDS = 60L

        @JvmField
        val instance = Bootstrapper()
    }
}
