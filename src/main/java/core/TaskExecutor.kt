package core

import java.util.concurrent.ConcurrentLinkedQueue
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject

/**
 * One instance of the app's background work, keyed by [id]: its own log, its task queue, and the events
 * it has collected ([pendingEvents]) and batched for sending ([batches]).
 */
class TaskExecutor(@JvmField val id: String) {
    @JvmField
    val logger = Logger("Tasks:$id")

    @JvmField
    val taskHandler = TaskHandler(logger)

    @JvmField
    val pendingEvents = ConcurrentLinkedQueue<JSONObject>()

    @JvmField
    val batches = ConcurrentLinkedQueue<JSONArray>()
}
