// Stand-in for the MoEngage SDK's SdkInstance, IntSize and their config (not served here): only the members the app calls; nothing leaves the machine.
package core.model

import logger.Logger
import tasks.SdkTask

/** The SDK's instance: its app id, logger, config and task queue. */
class SdkInstance(
    val appId: String = "ralrevik",
    val initConfig: InitConfig = InitConfig(),
    @JvmField val logger: Logger = Logger("MoE_$appId")
) {
    /** Runs the tasks submitted to it right away, in submission order, and keeps their names. */
    val eventQueue: EventQueue = EventQueue()
    /** Whether the SDK is enabled for this instance (SdkUtils.isSdkEnabled reads it). */
    @Volatile var isEnabled: Boolean = true
    /** Whether initializeSdk has run for this instance. */
    @Volatile var isInitialized: Boolean = false
    /** The queue of the SDK's Jobs (sdktask.Job), run as they are submitted. */
    val taskHandler: TaskHandler = TaskHandler()
    /** The instance's identity. */
    val instanceMeta: InstanceMeta get() = InstanceMeta(appId)
}

class InstanceMeta(val appId: String)

/** Runs each submitted Job right away on the calling thread and keeps its tag. */
class TaskHandler {
    val submitted = mutableListOf<String>()
    fun submit(job: sdktask.Job): Boolean {
        submitted.add(job.tag)
        job.block()
        return true
    }
}

class InitConfig(val debugConfig: DebugConfig = DebugConfig()) {
    /** The in-app display cadence, once set. */
    var cadence: cadence.InAppCadence? = null
}

class DebugConfig(val isEnabled: Boolean = false)

/** The task queue: runs each submitted task on the calling thread and keeps its name. */
class EventQueue {
    val submitted = mutableListOf<String>()
    fun submit(task: SdkTask) {
        submitted.add(task.name)
        task.runnable.run()
    }
}

/** A width and height in pixels. */
data class IntSize(val width: Int, val height: Int)
