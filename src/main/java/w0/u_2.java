// Adapter: w0.u_2.b(modifier) = LayoutKt.materializerOf(modifier) (its return type names the internal ComposeUiNode).
package w0;

public final class u_2 {
    private u_2() {}
    @SuppressWarnings("deprecation")
    public static Object b(androidx.compose.ui.Modifier modifier) { return androidx.compose.ui.layout.LayoutKt.materializerOf(modifier); }
}
