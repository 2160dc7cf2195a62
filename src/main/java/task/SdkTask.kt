package task

/**
 * A named job for a [core.TaskHandler]. A synchronous task runs on the handler's single queue, and
 * is dropped while a task with the same tag is still waiting there.
 */
class SdkTask(@JvmField val tag: String, @JvmField val isSynchronous: Boolean, @JvmField val runnable: Runnable)
