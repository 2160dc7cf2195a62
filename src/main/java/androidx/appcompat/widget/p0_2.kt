// Adapter: the shrunk name p0_2 of appcompat's VectorEnabledTintResources; its static field a is whether
// vector drawables may be loaded from resources (sCompatVectorFromResourcesEnabled).
package androidx.appcompat.widget

import androidx.appcompat.app.AppCompatDelegate

object p0_2 {
    /** Whether vectors load through resources (AppCompatDelegate.isCompatVectorFromResourcesEnabled()). */
    val a: Boolean get() = AppCompatDelegate.isCompatVectorFromResourcesEnabled()
}
