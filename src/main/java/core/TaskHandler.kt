package core

import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import task.SdkTask

/**
 * Runs [SdkTask]s in the background: synchronous ones one after another on a single thread, the others
 * on a pool. A synchronous task whose tag is already waiting is dropped. A task that throws is logged.
 */
class TaskHandler(private val logger: logging.Logger) {
    private val queued: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val serial: ExecutorService = Executors.newSingleThreadExecutor(daemon("serial"))
    private val pool: ExecutorService = Executors.newCachedThreadPool(daemon("pool"))

    /** Queues the task; false when a synchronous task with the same tag is already waiting. */
    fun execute(task: SdkTask): Boolean {
        if (task.isSynchronous) {
            if (!queued.add(task.tag)) {
                logger.log(logging.Logger.DEBUG) { "TaskHandler: ${task.tag} is already queued" }
                return false
            }
            serial.execute {
                queued.remove(task.tag)
                run(task)
            }
        } else {
            pool.execute { run(task) }
        }
        return true
    }

    /** The same as [execute]: the task waits its turn in the background. */
    fun submit(task: SdkTask): Boolean = execute(task)

    private fun run(task: SdkTask) {
        try {
            task.runnable.run()
        } catch (t: Throwable) {
            logger.log(logging.Logger.ERROR, t) { "TaskHandler: ${task.tag} failed" }
        }
    }

    private fun daemon(kind: String) = ThreadFactory { r ->
        Thread(r, "tasks-$kind").apply { isDaemon = true }
    }
}
