// Adapter: invokes a lowered content lambda as a Function3. Kotlin's `x as Function3<...>` runs an arity check
// that a ComposableLambda fails (it reports arity 2); Java's cast is a plain checkcast.
package O;

import kotlin.jvm.functions.Function3;

public final class Invoke {
    private Invoke() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object invoke3(Object function, Object first, Object second, Object third) {
        return ((Function3) function).invoke(first, second, third);
    }
}
