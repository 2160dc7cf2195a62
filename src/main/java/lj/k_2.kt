// Adapter: the shrunk lj.k_2, the base of a lowered suspend lambda (Kotlin's internal
// SuspendLambda, which Kotlin code cannot extend): a Continuation that runs [invokeSuspend] on
// each resumption (a failure too) and hands its result to the completion once it stops suspending.
package lj

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class k_2(val arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {

    /** A fresh instance for a new call with [completion] (a lambda started with a receiver overrides it). */
    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** One step of the state machine; returns COROUTINE_SUSPENDED while waiting. */
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // A failure goes in as Result's failure value, so the step's throwOnFailure (fj.q_2.b)
        // throws it inside the lambda's own try, catch and finally blocks.
        val failure = result.exceptionOrNull()
        val outcome = try {
            invokeSuspend(if (failure != null) fj.q_2.failure(failure) else result.getOrNull())
        } catch (e: Throwable) {
            completion?.resumeWith(Result.failure(e))
            return
        }
        if (outcome === COROUTINE_SUSPENDED) return
        completion?.resumeWith(Result.success(outcome))
    }
}
