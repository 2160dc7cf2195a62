package app.ui.actions

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/** A drawable in its own colours, at a square [size]. */
@Composable
fun ActionImage(@DrawableRes resourceId: Int, size: Dp, modifier: Modifier = Modifier) =
    Image(painterResource(resourceId), null, modifier.size(size))
