package app.log

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.adapter.composeOn

/**
 * The video player in its lowered call shape: plays [url] in a loop, without controls, filling
 * the space ([DispatchingLambda] kind 0 sets up its player view); the player is released when
 * it leaves the composition.
 */
@Suppress("UNUSED_PARAMETER")
fun VideoPlayerUI(changed: Int, flags: Int, context: Context, composer: Composer, url: String) = composer.composeOn {
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    AndroidView(
        factory = { DispatchingLambda(0, context, player).invoke(it) as PlayerView },
        modifier = Modifier.fillMaxSize(),
        update = { it.player = player },
    )
}
