// Adapter: the shrunk name app.dispatch.f_2 of appcompat's AppCompatDelegate; its static field a is the
// default night mode (sDefaultNightMode).
package app.dispatch

import androidx.appcompat.app.AppCompatDelegate

object f_2 {
    /** The night mode every delegate starts with (AppCompatDelegate.getDefaultNightMode()). */
    val a: Int get() = AppCompatDelegate.getDefaultNightMode()
}
