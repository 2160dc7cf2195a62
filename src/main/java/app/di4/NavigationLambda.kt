package app.di4

import androidx.navigation.PopUpToBuilder

/**
 * The popUpTo options of a navigation call, as a merged lambda whose id picks the body:
 * 17 (SetupLambda's kind 15, popping back to the futures buy/sell route) also pops the popUpTo
 * destination itself, so the screen navigated to replaces it instead of stacking above it.
 */
class NavigationLambda(val id: Int) : Function1<PopUpToBuilder, Unit> {
    override fun invoke(p1: PopUpToBuilder) {
        when (id) {
            17 -> p1.inclusive = true
            else -> throw IllegalArgumentException("NavigationLambda has no case $id")
        }
    }
}
