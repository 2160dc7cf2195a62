package navhost

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

/** The destinations of the nav graph: [route] (with its argument placeholders) and the [arguments] it takes. */
sealed class Destination(val route: String, val arguments: List<NamedNavArgument> = emptyList()) {
    object Root : Destination("root")
    object Picker : Destination("picker/{key}", listOf(navArgument("key") { type = NavType.StringType }))
    object Detail : Destination("detail/{id}", listOf(navArgument("id") { type = NavType.StringType }))
    object Secondary : Destination("secondary")
    object Intro : Destination("intro")

    /** The route with [value] in place of its one argument placeholder. */
    fun withArgument(value: String): String = route.replace(Regex("\\{[^}]+\\}"), value)
}
