// Adapter: the shrunk name Ej.b_2.m of the Compose runtime's updateChangedFlags, which Kotlin sees as internal.
package Ej;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class b_2 {
    private b_2() {
    }

    public static int m(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
