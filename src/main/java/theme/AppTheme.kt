package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme.NewStyle
import app.theme.StyleLocal

/** The app's style as screens read it from the theme locals. */
typealias AppTheme = NewStyle
typealias ThemeValues = NewStyle

/** The theme wrapper under its other name. */
@Composable
fun AppTheme(uiTheme: UiTheme = UiTheme.DefaultUiTheme, content: @Composable () -> Unit) = ThemeProvider(uiTheme, content)

/** The style local under the names that screens read it by. */
val LocalAppTheme: ProvidableCompositionLocal<NewStyle> get() = StyleLocal.localStyle
@get:JvmName("getLocalStyleAlias")
val LocalStyle: ProvidableCompositionLocal<NewStyle> get() = StyleLocal.localStyle
val localStyle: ProvidableCompositionLocal<NewStyle> get() = StyleLocal.localStyle

/** The app colours of the style in effect. */
val LocalAppColors: ProvidableCompositionLocal<NewStyle> get() = StyleLocal.localStyle

object ThemeLocals {
    @JvmField
    val LocalAppTheme: ProvidableCompositionLocal<NewStyle> = StyleLocal.localStyle

    @JvmField
    val localTheme: ProvidableCompositionLocal<NewStyle> = StyleLocal.localStyle
}
