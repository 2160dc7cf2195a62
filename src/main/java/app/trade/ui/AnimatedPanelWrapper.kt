/*
 * Draws a full-screen overlay as the content of an animated visibility slot. The content is a Box
 * whose first child is a blurred scrim and whose second is the onAction content, centered on top.
 * The scrim's alpha reads progress on each composition, so the overlay fades as that state
 * changes.
 */
package app.trade.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.inapp.ConstantSupplier
import app.ui.screens.ProgressIndicator

class AnimatedPanelWrapper(
    val onAction: () -> Unit,
    val progress: State<Float>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val panel: @Composable () -> Unit = { ProgressIndicator {
            Box(modifier = Modifier.fillMaxSize()) {
                // Blurred scrim that fades with the panel and swallows clicks
                Spacer(
                    modifier = Modifier
                        .alpha(this@AnimatedPanelWrapper.progress.value)
                        .background(ModalBottomSheetDefaults.scrimColor)
                        .blur(16.dp, 16.dp, BlurredEdgeTreatment(RectangleShape))
                        .fillMaxSize()
                        .clickable(onClick = ConstantSupplier(14) as () -> Unit)
                )
                // Declared after the Spacer, so within the Box it is drawn over the scrim; the
                // center alignment comes from the BoxScope.
                this@AnimatedPanelWrapper.onAction.PluginConfigContent(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        } }
        (panel as Any as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
