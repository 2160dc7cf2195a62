package compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** The content of one NavHost destination: composed with the destination's animation scope and back stack entry. */
interface ComposeLambda {
    @Composable
    fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry)
}
