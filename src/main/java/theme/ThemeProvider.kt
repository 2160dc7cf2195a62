package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.colors.ThemeColors
import app.theme.GradientPresets
import app.theme.NewStyle
import app.theme.ShapePresets
import app.theme.StyleLocal
import app.theme.TypographyDefaults

private val lightStyle by lazy { newStyle(false) }
private val darkStyle by lazy { newStyle(true) }

private fun newStyle(isDark: Boolean) = NewStyle(
    TypographyDefaults.defaultTypography, ShapePresets.defaultShapes,
    if (isDark) ThemeColors.dark else ThemeColors.light, GradientPresets.defaultGradient, isDark
)

/** The app's style for light or dark, built once each. */
fun appStyle(isDark: Boolean): NewStyle = if (isDark) darkStyle else lightStyle

/** Whether [uiTheme] shows dark: the dark option always, the default option when the system is in night mode. */
@Composable
fun UiTheme.isDark(): Boolean = when (this) {
    UiTheme.DarkThemeOption -> true
    UiTheme.SystemThemeOption -> false
    UiTheme.DefaultUiTheme -> isSystemInDarkTheme()
}

/** Runs [content] in the app's style for [uiTheme], with Material 3 in the matching light or dark scheme. */
@Composable
fun ThemeProvider(uiTheme: UiTheme, content: @Composable () -> Unit) {
    val isDark = uiTheme.isDark()
    CompositionLocalProvider(StyleLocal.localStyle provides appStyle(isDark)) {
        MaterialTheme(colorScheme = if (isDark) darkColorScheme() else lightColorScheme(), content = content)
    }
}
