/*
 * Supplies the error slot for a coil subcompose image: when the load fails, a 72dp box filled with
 * the container colour from LocalColorTokens centres an icon tinted with the content colour.
 */
package app.kyc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.icons.AppResources as Drawables
import app.theme.LocalColorTokens
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

// Circular placeholder with an icon, shown when the image can't be loaded.
internal val ImageFallbackSlot: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    val heightDp = Modifier.size(72.dp)
        .background(LocalColorTokens.current.containerColor)
        .clip(CircleShape)
    Box(modifier = heightDp, contentAlignment = Alignment.Center) {
        // The icon has no content description, so accessibility services skip it; at 50dp inside
        // the 72dp box it leaves an 11dp margin on each side.
        Icon(
            painter = painterResource(id = Drawables.fallbackIcon),
            contentDescription = null,
            modifier = Modifier.size(50.dp),
            tint = LocalColorTokens.current.contentColor
        )
    }
}
