package app.core

import theme.UiTheme

/** The app-wide events that EventHub carries. */
sealed interface AppEvent {
    /** The user picked another appearance. */
    data class ThemeChanged(val theme: UiTheme) : AppEvent
}
