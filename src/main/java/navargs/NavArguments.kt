package navargs

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument

/** Builds a route's named navigation argument (androidx.navigation's navArgument) from its builder. */
object NavArguments {
    fun create(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument =
        navArgument(name, builder)
}
