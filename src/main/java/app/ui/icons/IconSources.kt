package app.ui.icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ralrevik.application.R

/** Where an icon comes from, as the profile sheets build one: a drawable, drawn in the given tint. */
object IconSource {
    @Suppress("FunctionName")
    fun Drawable(@DrawableRes id: Int): CardIcon = CardIcon.Resource(id)
}

/** The drawables of the KYC info sheet's rows and the fee sheet's rows. */
object AppIcons {
    val kycInfoPrimary: Int = R.drawable.ic_document_outlined
    val kycInfoSecondary: Int = R.drawable.ic_kyc_info
    val feeRowDefault: Int = R.drawable.ic_fee_other
    val feeRowSecond: Int = R.drawable.ic_fee_gst
    val feeRowThird: Int = R.drawable.ic_fee_tds

    /** A toolbar's search action. */
    val Search: Int = R.drawable.ic_search
}

/** An icon at [size] in [tint]. */
@Composable
fun AppIcon(icon: CardIcon, size: Dp, tint: Color, modifier: Modifier = Modifier) = IconImage(icon, modifier, size, null, tint)
