package app.defaults

import app.theme.NewStyle
import theme.appStyle

/**
 * The default values of the app's composition locals, by kind: 12 is the style that StyleLocal holds when
 * no theme provides one (the light style).
 */
class DefaultValueFactory(private val kind: Int) : () -> NewStyle {
    override fun invoke(): NewStyle = when (kind) {
        12 -> appStyle(isDark = false)
        else -> throw IllegalArgumentException("No default value of kind $kind")
    }
}
