package app.adapter

import androidx.compose.ui.Modifier

/** Compose's LayoutWeightElement(weight, fill), as the lowered code constructs it (the class is internal to Kotlin). */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = LayoutWeights.element(weight, fill)
