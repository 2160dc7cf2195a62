package chat

import core.TaskExecutor

/**
 * The chat's link to its [TaskExecutor]: the device authorization task goes through [instance]'s
 * queue, and the chat logs through its log. [sdkInstance] is the same executor.
 */
class ChatFragment(@JvmField val instance: TaskExecutor) {
    val sdkInstance: TaskExecutor
        get() = instance
}
