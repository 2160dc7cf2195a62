// Adapter: runs a lowered content lambda (a ComposableLambda of one argument, which Kotlin can't invoke
// as a Function3 because of its arity check) on the given composer.
package app.scaffold;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LoweredContent {
    private LoweredContent() {
    }

    public static void invoke(Object content, Object argument, Composer composer, int changed) {
        ((Function3) content).invoke(argument, composer, changed);
    }
}
