package app.dispatch

import java.util.concurrent.Executor

/** Runs the work handed to it on [executor] one piece at a time, in the order it came. */
class SerialRunner(private val executor: Executor) : Executor {
    val task = Task()

    override fun execute(command: Runnable) = task.enqueue(command)

    /** The queue: each piece, once run (or failed), starts the next. */
    inner class Task {
        private val queue = ArrayDeque<Runnable>()
        private var active: Runnable? = null

        @Synchronized
        fun enqueue(runnable: Runnable) {
            queue.addLast(SwitchRunnable(0, this, runnable))
            if (active == null) next()
        }

        @Synchronized
        fun next() {
            active = queue.removeFirstOrNull()
            active?.let { executor.execute(it) }
        }
    }
}
