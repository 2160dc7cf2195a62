// Adapter: the shrunk name Cj.h_2 of kotlinx.coroutines' BuildersKt, whose `d` is launch$default
// (scope, context, start, block, default mask).
package Cj

import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object h_2 {
    @JvmStatic
    fun d(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = CoroutineLauncher.launch(scope, context, start, block, mask)

    /** launch with a lowered suspend lambda as [block] (a Function2 of the scope and the continuation). */
    @JvmStatic
    @JvmName("dLowered")
    @Suppress("UNCHECKED_CAST")
    fun d(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<Any?, Any?, Any?>,
        mask: Int,
    ): Job = d(scope, context, start, block as suspend CoroutineScope.() -> Unit, mask)
}
