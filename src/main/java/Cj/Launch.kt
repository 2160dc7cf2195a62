// Adapter: the shrunk names of kotlinx.coroutines' CoroutineScope.launch (Cj.d) and Job.cancel (Job.m).
package Cj

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** CoroutineScope.launch under its shrunk name: runs [block] in this scope on [context]. */
fun CoroutineScope.d(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    launch(context, block = block)

/** Job.cancel under its shrunk name (a null [cause] cancels without one). */
fun Job.m(cause: kotlinx.coroutines.CancellationException?) = cancel(cause)
