// Adapter: the shrunk name Cj.X_2 of kotlinx.coroutines' DelayKt; a is delay(timeMillis) called with its
// continuation, as lowered suspend lambdas call it (returns COROUTINE_SUSPENDED while it waits). The
// continuation is first intercepted by its context's dispatcher, as a compiled suspend lambda's is, so it
// resumes on that dispatcher's thread.
package Cj;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.DelayKt;

public final class X_2 {
    private X_2() {}

    @SuppressWarnings("unchecked")
    public static Object a(long timeMillis, Continuation<?> continuation) {
        ContinuationInterceptor interceptor = continuation.getContext().get(ContinuationInterceptor.Key);
        Continuation<?> resumed = interceptor != null ? interceptor.interceptContinuation(continuation) : continuation;
        return DelayKt.delay(timeMillis, (Continuation<? super Unit>) resumed);
    }
}
