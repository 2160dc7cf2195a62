// Adapter: R.M_2, the Compose runtime's effect statics under their shrunk name: d = LaunchedEffect(key1, block)
// and f = createCompositionCoroutineScope(context), the latter @PublishedApi internal in Kotlin (only the inline
// rememberCoroutineScope body may call it), so this is Java.
package R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class M_2 {
    private M_2() {
    }

    public static void d(Object key, Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block,
                         Composer composer) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static CoroutineScope f(CoroutineContext context, Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(context, composer);
    }
}
