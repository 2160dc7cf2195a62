// Adapter: B.I_2, statics that the shrinker merged into one class: LazyListScope.item and items as lowered code
// calls them (the content is a ComposableLambda, handed on with Java's plain cast, since Kotlin's cast to a
// function type checks an arity that a ComposableLambda does not report), and Koin's Scope.get by class.
package B;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class I_2 {
    private I_2() {
    }

    /** item(key, contentType, content); mask bit 0 leaves the key and bit 1 the content type at null. */
    public static void a(LazyListScope scope, Object key, Object content, int mask) {
        scope.item((mask & 1) != 0 ? null : key, null, (Function3) content);
    }

    /** items(count, itemContent), with no keys and no content types. */
    public static void b(LazyListScope scope, int count, Object itemContent) {
        items(scope, count, null, index -> null, itemContent);
    }

    static void items(LazyListScope scope, int count, Function1 key, Function1 contentType, Object itemContent) {
        scope.items(count, key, contentType, (Function4) itemContent);
    }

    /** get(clazz, qualifier, parameters) on a Koin scope; the two names are those of the null checks it ran. */
    public static Object c(Scope scope, String receiverName, ParametersHolder holder, String holderName, Class<?> clazz,
                           Qualifier qualifier, Function0<ParametersHolder> parameters) {
        return scope.get(JvmClassMappingKt.getKotlinClass(clazz), qualifier, parameters);
    }
}
