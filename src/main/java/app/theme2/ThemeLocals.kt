/*
 * Declares two composition locals whose defaults throw, so they must be provided before being
 * read.
 */
package app.theme2

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppTheme = compositionLocalOf<Any?> {
    TODO("No ath")
}

val LocalAppSettings = staticCompositionLocalOf<Any?> {
    TODO("No as")
}
