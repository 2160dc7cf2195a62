package app.theme

import R.q1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.defaults.DefaultValueFactory

object StyleLocal {
    /**
     * Every ThemeAccess getter reads this holder's current NewStyle.
     */
    val localStyle = q1_2<NewStyle>(DefaultValueFactory(12))

    /** The same local under the name that lowered code reads. */
    @get:JvmName("getLocalStyleAlias")
    val LocalStyle get() = localStyle

    /** The style in effect here. */
    val current: NewStyle
        @Composable
        @ReadOnlyComposable
        get() = localStyle.current
}
