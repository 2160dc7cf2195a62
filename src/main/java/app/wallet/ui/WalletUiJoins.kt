package app.wallet.ui

import androidx.compose.ui.graphics.Color
import app.theme.NewStyle

/** The placeholder colour the wallet's cards shimmer in, read as `palette.primary`. */
class ShimmerPalette(val primary: Color)

val NewStyle.palette: ShimmerPalette get() = ShimmerPalette(shimmerColor)
