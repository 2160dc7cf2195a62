package app.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** The content of one destination of the account's settings graph: composed with its scope and back stack entry. */
interface ComposeLambda {
    @Composable
    fun invoke(scope: Any, entry: NavBackStackEntry)
}
