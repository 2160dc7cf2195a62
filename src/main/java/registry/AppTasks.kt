package registry

import core.TaskExecutor
import java.util.concurrent.ConcurrentHashMap

/** The [TaskExecutor]s of the process, by id. */
object AppTasks {
    @JvmField
    val instances: MutableMap<String, TaskExecutor> = ConcurrentHashMap()
}
