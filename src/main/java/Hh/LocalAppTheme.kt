package Hh

import app.theme.StyleLocal

/** The app's style local under the name the leverage sheet reads it by. */
val LocalAppTheme get() = StyleLocal.localStyle
