// Stand-in for the MoEngage SDK's SdkTask and CleverTap's task executors (not served here): tasks
// run on the calling thread.
package tasks

import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.util.concurrent.Callable

/** A named task for the SDK's queue. */
class SdkTask(val name: String, val isSynchronous: Boolean, val runnable: Runnable)

/** CleverTap's executor factory: one IO task runner for a config. */
class TaskExecutors private constructor(val config: CleverTapInstanceConfig) {
    /** Names of the tasks run, newest last. */
    val executed = mutableListOf<String>()

    fun ioTask(): TaskExecutors = this

    fun execute(name: String, callable: Callable<*>): Any? {
        executed.add(name)
        return callable.call()
    }

    companion object {
        private val byAccount = mutableMapOf<String, TaskExecutors>()

        @JvmStatic
        @Synchronized
        fun forConfig(config: CleverTapInstanceConfig): TaskExecutors =
            byAccount.getOrPut(config.accountId) { TaskExecutors(config) }
    }
}
