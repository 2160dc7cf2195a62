package theme

/**
 * The appearance the user picked: [DarkThemeOption] is dark, [SystemThemeOption] light, and [DefaultUiTheme]
 * follows the system's night mode. [value] is the stored form.
 */
enum class UiTheme(val value: Int) {
    DefaultUiTheme(0),
    SystemThemeOption(1),
    DarkThemeOption(2);

    /** The option itself, as Java callers read it. */
    @JvmField
    val style: UiTheme = this

    companion object {
        fun fromValue(value: Int): UiTheme = entries.firstOrNull { it.value == value } ?: DefaultUiTheme
    }
}
