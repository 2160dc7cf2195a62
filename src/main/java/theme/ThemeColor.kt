package theme

import app.theme.NewStyle

/** The app's style, by the name the merged lambda's background case reads it (its [NewStyle.theme] colours). */
typealias ThemeColor = NewStyle
