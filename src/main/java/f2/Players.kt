// Adapter: the shrunk name f2.m_2 of media3's ExoPlayer, and its member a = release() (callers import f2.*).
package f2

import androidx.media3.exoplayer.ExoPlayer

typealias m_2 = ExoPlayer

fun ExoPlayer.a() = release()
