package registry

import core.TaskExecutor
import java.util.concurrent.ConcurrentHashMap

/** The [TaskExecutor]s of the process, by id, and which of them is the default ([sdkInstance]). */
object AppTasks {
    @JvmField
    val instances: MutableMap<String, TaskExecutor> = ConcurrentHashMap()

    @Volatile
    private var defaultId: String? = null

    /**
     * The executor of the engagement SDK's default instance: null until one is set. Setting one
     * also registers it in [instances]; setting null removes the default one.
     */
    @JvmStatic
    var sdkInstance: TaskExecutor?
        get() = defaultId?.let { instances[it] }
        set(value) {
            if (value == null) {
                defaultId?.let { instances.remove(it) }
                defaultId = null
            } else {
                instances[value.id] = value
                defaultId = value.id
            }
        }
}
