/*
 * Calls a() on the held ExoPlayer when Compose disposes the effect.
 */
package app.log

import f2.*
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerDisposable(val exoPlayer: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.a()
    }
}
