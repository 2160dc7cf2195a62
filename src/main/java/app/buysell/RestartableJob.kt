package app.buysell

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A load that runs in [scope] one at a time: [start] runs [block] again, [current] is the run still under way. */
class RestartableJob(private val scope: CoroutineScope, private val block: suspend () -> Unit) {
    private var job: Job? = null

    /** The run under way, null when none is. */
    fun current(): Job? = job?.takeIf { it.isActive }

    fun start(): Job = scope.launch { block() }.also { job = it }
}
