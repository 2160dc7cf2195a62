// Adapter: hands a ComposableLambda built outside composition to LazyListScope.item as its item content
// (@Composable LazyItemScope.() -> Unit), which a Kotlin cast can't do (its arity check takes the lambda for a Function2).
package app.adapter;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;

public final class LazyItems {
    private LazyItems() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void item(LazyListScope scope, Object key, Object contentType, ComposableLambda content) {
        scope.item(key, contentType, (Function3) content);
    }
}
