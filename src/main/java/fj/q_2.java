package fj;

/**
 * Adapter: the shrunk fj.q_2 (kotlin.ResultKt). b is Result's throwOnFailure, which Kotlin code
 * cannot call (it is internal): throws the exception of a failed result value; failure makes one.
 */
public final class q_2 {
    private q_2() {}

    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The value that a failed Result holds for [exception], which b throws again. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
