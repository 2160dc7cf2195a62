// Adapter: androidx.compose.animation.a_2.b and .c, ColumnScope.AnimatedVisibility and RowScope.AnimatedVisibility
// in their lowered call shape (scope, visible, modifier, enter, exit, label, content, composer, changed, mask).
// Java invokes the compiled composables, so a ComposableLambda content passes as the Function3 it is.
package androidx.compose.animation;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    private a_2() {
    }

    public static void b(ColumnScope scope, boolean visible, Modifier modifier, EnterTransition enter,
                         ExitTransition exit, String label, Object content, Composer composer, int changed, int mask) {
        AnimatedVisibilityKt.AnimatedVisibility(scope, visible, modifier, enter, exit, label, (Function3) content,
                composer, changed, mask);
    }

    public static void c(RowScope scope, boolean visible, Modifier modifier, EnterTransition enter,
                         ExitTransition exit, String label, Object content, Composer composer, int changed, int mask) {
        AnimatedVisibilityKt.AnimatedVisibility(scope, visible, modifier, enter, exit, label, (Function3) content,
                composer, changed, mask);
    }
}
