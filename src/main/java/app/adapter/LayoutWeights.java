// Adapter: Compose foundation's LayoutWeightElement (the element behind RowScope/ColumnScope.weight), which is
// internal to Kotlin callers but a plain public class to Java.
package app.adapter;

import androidx.compose.ui.Modifier;

public final class LayoutWeights {
    private LayoutWeights() {
    }

    /** The weight element for [weight] (filling the share when [fill]). */
    public static Modifier element(float weight, boolean fill) {
        return new androidx.compose.foundation.layout.LayoutWeightElement(weight, fill);
    }
}
