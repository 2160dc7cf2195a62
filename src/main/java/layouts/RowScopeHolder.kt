package layouts

import androidx.compose.foundation.layout.RowScope

/** The row scope that a lowered row hands its children. */
object RowScopeHolder {
    val instance: RowScope get() = app.adapter.LoweredCalls.rowScope()
}
