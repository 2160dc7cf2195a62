/*
 * Draws a rounded, full-width card with the theme's card gradient as its background and a tinted
 * brand image stretched over it, then places the caller's content on top. The card's height comes
 * from the content, and the image is sized to match that height.
 */
package app.support.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.LocalAppTheme
import app.adapter.r_2
import app.adapter.c

@Composable
fun ShowBackdrop(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // IntrinsicSize.Max sets the box to its children's largest intrinsic height, so the
    // fillMaxSize image follows the content's height rather than setting it. Clipping first keeps
    // the gradient and the image inside the large shape.
    Box(
        modifier = modifier.clip(LocalAppTheme.current.shapes.large).fillMaxWidth()
            .background(r_2.a_2.a(LocalAppTheme.current.gradients.card))
            .height(IntrinsicSize.Max)
    ) {
        // Tinted artwork stretched behind the content
        Image(
            painter = painterResource(R.drawable.ic_brand),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(Color(Color.c.toULong()), BlendMode.SrcIn)
        )
        // Because it is emitted after the image, Box stacks the content above the artwork.
        content()
    }
}
