/*
 * Gives a composable a remembered ListAnimationHolder tied to the composition's coroutine scope,
 * recreated only if that scope changes.
 */
package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun rememberListAnimationHolder(): ListAnimationHolder {
    val iO = rememberCoroutineScope()
    return remember<ListAnimationHolder>(iO) { ListAnimationHolder(iO) }
}
