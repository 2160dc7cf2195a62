// Adapter: ComposeUiNode's companion members under their real names, for lowered code that names them (the
// interface is internal in Kotlin).
package y0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposeUiNode {
    private ComposeUiNode() {
    }

    public static final Function0 Constructor = e_2.a_2.b_5;
    public static final Function2<Object, Object, Unit> SetMeasurePolicy = (Function2) e_2.a_2.f_4;
    public static final Function2<Object, Object, Unit> SetResolvedCompositionLocals = (Function2) e_2.a_2.e_4;
    public static final Function2<Object, Integer, Unit> SetCompositeKeyHash = (Function2) e_2.a_2.i;
}
