package fj;

/**
 * Adapter: the shrunk fj.q_2 (kotlin.ResultKt). b is Result's throwOnFailure, which Kotlin code
 * cannot call (it is internal): throws the exception of a failed result value.
 */
public final class q_2 {
    private q_2() {}

    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
