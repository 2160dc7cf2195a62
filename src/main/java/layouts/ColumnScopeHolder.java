// Adapter: the column scope instance that a lowered column hands its children (ColumnScopeInstance is internal
// in Kotlin).
package layouts;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class ColumnScopeHolder {
    private ColumnScopeHolder() {
    }

    public static final ColumnScope instance = ColumnScopeInstance.INSTANCE;
}
