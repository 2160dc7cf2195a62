package app.onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.kyc.ThemedSurface

/**
 * Stored once in the object, so every build of the list reuses this same lambda instance.
 */
object FormSingletons {
    /** Content of the leading form item, showing [ThemedSurface] with its defaults. */
    val emptyItem: @Composable LazyItemScope.() -> Unit = {
        ThemedSurface()
    }
}
