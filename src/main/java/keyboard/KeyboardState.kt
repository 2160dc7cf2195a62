package keyboard

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import app.adapter.composeOn

/** The soft keyboard's visibility as composable state, in the lowered call shape. */
object KeyboardState {
    /** True while the on-screen keyboard (the IME inset) shows; recomposes its readers when that changes. */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    fun rememberKeyboardVisible(composer: Composer): State<Boolean> = composer.composeOn {
        rememberUpdatedState(WindowInsets.isImeVisible)
    }
}
