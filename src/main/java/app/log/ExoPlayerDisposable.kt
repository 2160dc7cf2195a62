package app.log

import R.J_2
import f2.*

/**
 * Disposing calls a() on the wrapped player.
 */
class ExoPlayerDisposable(val exoPlayer: m_2) : J_2 {
    override fun dispose() {
        exoPlayer.a()
    }
}
