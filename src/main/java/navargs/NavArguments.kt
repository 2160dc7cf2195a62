package navargs

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument

/**
 * Builds a route's named navigation argument (androidx.navigation's navArgument) from its builder
 * (a merged lambda that sets the argument's type).
 */
object NavArguments {
    fun create(name: String, builder: (NavArgumentBuilder) -> Any?): NamedNavArgument =
        navArgument(name) { builder(this) }
}
