// Adapter: y0.e_2.a_2 = ComposeUiNode.Companion. ComposeUiNode is @PublishedApi internal in Kotlin (only inline
// Layout() bodies may name it), so this shim is Java, and exposes erased types.
package y0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

public final class e_2 {
    private e_2() {}
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final class a_2 {
        private a_2() {}
        public static final Function0<Object> b_5 = (Function0) ComposeUiNode.Companion.getConstructor();
        public static final Object f_4 = ComposeUiNode.Companion.getSetMeasurePolicy();
        public static final Object e_4 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        public static final Object i = ComposeUiNode.Companion.getSetCompositeKeyHash();
    }
}
