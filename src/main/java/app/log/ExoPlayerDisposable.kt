package app.log

import f2.*
import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposing calls a() on the wrapped player.
 */
class ExoPlayerDisposable(val exoPlayer: m_2) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.a()
    }
}
