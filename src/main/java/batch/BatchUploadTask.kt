package batch

import android.content.Context
import core.TaskExecutor
import org.json.JSONArray

/**
 * Moves the events that [executor] has collected into one batch, in the order they came, and keeps the
 * batch with the executor for sending. Nothing happens when no event is waiting.
 */
class BatchUploadTask(private val executor: TaskExecutor, private val context: Context) : Runnable {
    override fun run() {
        val batch = JSONArray()
        while (true) {
            val event = executor.pendingEvents.poll() ?: break
            batch.put(event)
        }
        if (batch.length() == 0) {
            executor.logger.log(4) { "BatchUploadTask: no events to batch for ${context.packageName}" }
            return
        }
        executor.batches.add(batch)
        executor.logger.log(3) { "BatchUploadTask: batched ${batch.length()} events for ${context.packageName}" }
    }
}
