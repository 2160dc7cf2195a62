/*
 * Runs as a suspend block for an outgoing HTTP request and, when that request's method is POST,
 * emits NetworkEvent.PostRequest through EventHub. invoke copies the request builder into a new
 * instance, and invokeSuspend then runs a two-state machine. label 0 means a first run. label 1
 * means a resume after emit suspended, which only checks the result and finishes with Unit.
 */
package ui.callbacks

import app.core.EventHub
import events.NetworkEvent

@lj.f_2(c = "com.ralrevik.core.network.ApiClient\$attachInterceptor\$1", f = "ApiClient.kt", l = [75], m = "invokeSuspend")
class AttachInterceptorCoroutine(continuation: kotlin.coroutines.Continuation<in AttachInterceptorCoroutine>?) :
    lj.k_2(3, continuation as kotlin.coroutines.Continuation<Any?>?), Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    lateinit var request: io.ktor.client.request.HttpRequestBuilder

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A new instance per call keeps label and request from being shared between requests; the
        // instance that receives invoke is never advanced itself.
        val coroutine = AttachInterceptorCoroutine(p3 as kotlin.coroutines.Continuation<in AttachInterceptorCoroutine>?)
        coroutine.request = p2 as io.ktor.client.request.HttpRequestBuilder
        return coroutine.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        // A label of 1 means emit suspended earlier and this is the resume, so the event has
        // already been sent and is not emitted again.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            fj.q_2.b(result)
        } else {
            fj.q_2.b(result)
            // Emits an event for every request sent with this method
            if (request.method == io.ktor.http.HttpMethod.Post) {
                // label is set before emit so that, if emit suspends, the later resume enters the
                // label-1 branch instead of starting over.
                label = 1
                if (EventHub.emit(NetworkEvent.PostRequest, this) == suspended) {
                    // Returning the suspension marker tells the caller to wait; the caller resumes
                    // this object later through invokeSuspend.
                    return suspended
                }
            }
        }
        return Unit
    }
}
