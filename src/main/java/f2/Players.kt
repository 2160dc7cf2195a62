// Adapter: the shrunk member a = release() of media3's ExoPlayer (callers import f2.*).
package f2

import androidx.media3.exoplayer.ExoPlayer

fun ExoPlayer.a() = release()
